/*
 * Same shape as PeopleInfoCardChangeEvent: uid, time and count strings, all set together by the
 * constructor.
 */
package jalretec.dajing.com.bean;

public class RequestPeopleSpeakSuccessEvent {
    public RequestPeopleSpeakSuccessEvent(String uid, String time, String count) {
        this.uid = uid;
        this.time = time;
        this.count = count;
    }

    public String uid;
    public String time;
    public String count;
}
