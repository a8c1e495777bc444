/*
 * Wraps one int status, assigned once by the constructor.
 */
package jalretec.dajing.com.bean;

public class VideoPlatStatuEvent {
    public int status;
    public VideoPlatStatuEvent(int status) {
        this.status = status;
    }
}
