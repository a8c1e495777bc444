/*
 * Carries one click on a third-level address row: position, source list, mode and selected state.
 * It has the same shape as the second-level event but no parent index, and the list reference is
 * stored, not copied.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageAddressThreeItemClickEvent {
    public boolean isSelected;
    public int mode;
    public List<MessageFirstAddressBean> messageThreeAddressBeans;
    public int position;

    public MessageAddressThreeItemClickEvent(int position,List<MessageFirstAddressBean> messageThreeAddressBeans, int mode, boolean isSelected) {
        this.position = position;
        this.messageThreeAddressBeans=messageThreeAddressBeans;
        this.mode = mode;
        this.isSelected = isSelected;
    }
}
