/*
 * Carries a single mode value, stored as given by the constructor.
 */
package jalretec.dajing.com.bean;

public class MessageAddressSelectedPopEvent {
    public int mode;
    public MessageAddressSelectedPopEvent(int mode) {
        this.mode = mode;
    }
}
