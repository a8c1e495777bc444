/*
 * Callback taking the same four values, in the same order, as the third-level click event's
 * constructor.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public interface MessageAddressThreeItemClickListener {
    void messageAddressThreeItemClickListener(int position, List<MessageFirstAddressBean> messageThreeAddressBeans, int mode, boolean isSelected);
}
