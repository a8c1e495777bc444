/*
 * Carries one meeting id string, which the constructor stores without checks, null included.
 */
package jalretec.dajing.com.bean;

//会议发言事件
public class StandardUserSpeakEvent {
    public String meetingID;

    public StandardUserSpeakEvent(String meetingID) {
        this.meetingID = meetingID;
    }
}
