/*
 * Carries one meeting id string, set by the constructor, identifying the meeting the event
 * concerns.
 */
package jalretec.dajing.com.bean;

/**
 * 控制图标闪烁事件
 */

public class MeetingStopSpeakEvent {

    public  String stopSpeakmeetingId;//会议id

    public MeetingStopSpeakEvent(String stopSpeakmeetingId) {
        this.stopSpeakmeetingId = stopSpeakmeetingId;
    }
}
