/*
 * Carries the selected and unselected address lists that the cancel action restores.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageAddressCancelEvent {
    //初始选中的地址
    public List<MessageAddressSelectedBean> selectedAddressList;
    //初始未被的选中的地址
    public List<MessageAddressSelectedBean> noSelectedAddressList;

    /**
     * The constructor takes the unselected list first and the selected list second, the reverse of
     * the field order. Both share a type, so swapped arguments still compile.
     */
    public MessageAddressCancelEvent(List<MessageAddressSelectedBean> noSelectedAddressList, List<MessageAddressSelectedBean> selectedAddressList) {
        this.noSelectedAddressList = noSelectedAddressList;
        this.selectedAddressList = selectedAddressList;
    }

}
