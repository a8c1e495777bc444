/*
 * Mutable holder for a start time, title, content, meeting id and name, each kept as a plain
 * String with a getter and setter.
 */
package jalretec.dajing.com.bean;

public class LiveMessageBean {
    /**
     * Nothing here checks or parses startTime, and it stays null until set, so any format handling
     * falls to the caller.
     */
    private String startTime;
    private String title;
    private String content;
    private String meetingId;
    private String name;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
