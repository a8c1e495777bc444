/*
 * Holds a point's id, int type, sort, group_name, content and string coordinates, all read-only.
 */
package jalretec.dajing.com.bean;

public class WisdomAllPointBean {
    private String id;
    /**
     * An int, so it reads 0 when never set, which callers cannot tell apart from a real 0.
     */
    private int type;
    private String sort;
    private String group_name;
    private String content;
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getSort() {
        return sort;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getContent() {
        return content;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
