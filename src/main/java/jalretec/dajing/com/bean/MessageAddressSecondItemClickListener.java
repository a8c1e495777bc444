/*
 * Callback that takes the same five values, in the same order, as the second-level click event's
 * constructor.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public interface MessageAddressSecondItemClickListener {
    void messageAddressSecondItemClickListener(int position, List<MessageFirstAddressBean> messageSecondAddressBeans, int mode, boolean isSelected,int parentIndex);
}
