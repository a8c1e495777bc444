/*
 * Stores six string fields of a direction group, each read-only through a getter. No method here
 * writes them, so they stay null unless something fills them from outside by reflection.
 */
package jalretec.dajing.com.bean;

/**
 * One direction group as returned by GetGroupByID: the fields EditGroup sends back.
 */
public class DirectionDetailBean {
    private String id;
    private String title;
    private String position;
    private String road;
    private String direction;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosition() {
        return position;
    }

    public String getRoad() {
        return road;
    }

    public String getDirection() {
        return direction;
    }

    public String getContent() {
        return content;
    }
}
