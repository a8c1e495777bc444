/*
 * Holds read-only strings id, title, content, logo, lx and stream, plus start as a long.
 */
package jalretec.dajing.com.bean;

public class UserBroadcastItemBean {
    private String id;
    private String title;
    private String content;
    private String logo;
    private String lx;
    /**
     * A long, so it reads zero rather than null when never set; this class fixes no unit for it.
     */
    private long start;
    private String stream;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getLx() {
        return lx;
    }

    public long getStart() {
        return start;
    }

    public String getStream() {
        return stream;
    }
}
