/*
 * Wraps a map from an integer key to lists of selected address entries; the constructor stores the
 * caller's map reference without copying it.
 */
package jalretec.dajing.com.bean;

import java.util.List;
import java.util.Map;

public class MessageAddressSelectedEvent {
    public Map<Integer,List<MessageAddressSelectedBean>> selectedAddressList;
    public MessageAddressSelectedEvent(Map<Integer,List<MessageAddressSelectedBean>> selectedAddressList) {
        this.selectedAddressList = selectedAddressList;
    }
}
