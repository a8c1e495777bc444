/*
 * Holds a boxed Boolean, isColl, so unlike a primitive it may be null.
 */
package jalretec.dajing.com.bean;

public class NetworkNotificationEvent {
    public Boolean isColl;
    public NetworkNotificationEvent(Boolean isColl) {
        this.isColl = isColl;
    }

}
