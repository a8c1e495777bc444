/*
 * Callback with the second-level row values plus a third-level list; here isSelected comes before
 * mode, the reverse of the row callback's order.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public interface MessageAddressSecondItemImageClickListener {
    void messageAddressSecondItemImageClickListener(int position, List<MessageFirstAddressBean> messageSecondAddressBeans, boolean isSelected, int mode,int parentIndex,List<MessageFirstAddressBean>messageThreeAddressBeans);
}
