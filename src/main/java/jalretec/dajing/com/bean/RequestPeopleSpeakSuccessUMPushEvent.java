/*
 * Carries only a uid string, set by its constructor.
 */
package jalretec.dajing.com.bean;

public class RequestPeopleSpeakSuccessUMPushEvent {
    public RequestPeopleSpeakSuccessUMPushEvent(String uid) {
        this.uid = uid;
    }

    public String uid;
}
