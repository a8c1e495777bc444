/*
 * Carries one map trace entry: user name, text, counts, images and coordinates, all as strings
 * with getters only, plus a Point and a click flag, which are the only fields with setters.
 */
package jalretec.dajing.com.bean;

import android.graphics.Point;

public class MapTraceDataList {
    private String user_name;
    private String introduction;
    private String browse;
    private String praise;
    private String is_gz;
    private String images;
    private String lat;
    private String lng;
    /**
     * android.graphics.Point holds int x and y, so this integer position is stored separately from
     * the lat and lng strings and is not derived from them here.
     */
    private Point point;
    private boolean click;

    public String getUser_name() {
        return user_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBrowse() {
        return browse;
    }

    public String getPraise() {
        return praise;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public String getImages() {
        return images;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
