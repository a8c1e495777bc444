/*
 * Read-only entry with id, title, name, avatar and content strings; with no setters, only
 * reflection-based code can fill them.
 */
package jalretec.dajing.com.bean;

public class MeetingListDataBean {
    private String id;
    private String title;
    private String name;
    private String avatar;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
