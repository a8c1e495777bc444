/*
 * Holds read-only strings for a place's id, title, address, total, spare, distance, parking_lx,
 * logo and coordinates.
 */
package jalretec.dajing.com.bean;

public class WisdomPartBean {
    private String id;
    private String title;
    private String address;
    /**
     * total and spare are strings here, unlike the int fields of WisdomPartDetailBean, so callers
     * must parse them before any arithmetic.
     */
    private String total;
    private String spare;
    private String distance;
    private String parking_lx;
    private String logo;
    /**
     * Coordinates stay as text; parse them before use.
     */
    private String lat;
    private String lng;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getTotal() {
        return total;
    }

    public String getSpare() {
        return spare;
    }

    public String getDistance() {
        return distance;
    }

    public String getParking_lx() {
        return parking_lx;
    }

    public String getLogo() {
        return logo;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
