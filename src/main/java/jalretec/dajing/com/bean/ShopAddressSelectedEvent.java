/*
 * Carries one UserAcceptAddressBean, stored in a field named index.
 */
package jalretec.dajing.com.bean;

public class ShopAddressSelectedEvent {
    public ShopAddressSelectedEvent(UserAcceptAddressBean index) {
        this.index = index;
    }

    public UserAcceptAddressBean index;
}
