/*
 * Carries one click on a second-level address row: the row position, the list it came from, a mode
 * value, the selected state and the parent row's index, each stored exactly as passed.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageAddressSecondItemClickEvent {
    public boolean isSelected;
    public int mode;
    /**
     * The element type is MessageFirstAddressBean even for this second-level list, and the
     * constructor keeps the caller's list reference, so later changes to that list show through
     * here.
     */
    public List<MessageFirstAddressBean> messageSecondAddressBeans;
    public int position;
    public int parentIndex;

    public MessageAddressSecondItemClickEvent(int position,List<MessageFirstAddressBean> messageSecondAddressBeans, int mode, boolean isSelected,int parentIndex) {
        this.position = position;
        this.messageSecondAddressBeans=messageSecondAddressBeans;
        this.mode = mode;
        this.isSelected = isSelected;
        this.parentIndex = parentIndex;
    }
}
