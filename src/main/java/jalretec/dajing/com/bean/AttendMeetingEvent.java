package jalretec.dajing.com.bean;

/**
 * 会议参会 event
 */
public class AttendMeetingEvent {
    /**
     * Identifies which meeting the attendance applies to.
     */
    public int meetingId;//会议 id

    public AttendMeetingEvent(int meetingId) {
        this.meetingId = meetingId;

    }
}
