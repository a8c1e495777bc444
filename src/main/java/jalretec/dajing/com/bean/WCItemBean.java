/*
 * Holds read-only strings for an item's id, title, address, distance, logo and coordinates, its
 * ammonia and hydrogen_sulfide readings, and its man and woman values.
 */
package jalretec.dajing.com.bean;

public class WCItemBean {
    private String id;
    private String title;
    private String address;
    private String distance;
    private String logo;
    /**
     * Coordinates are strings, so callers must parse them before any map or distance math. A
     * malformed value fails there, not here.
     */
    private String lat;
    private String lng;
    private String ammonia;
    private String hydrogen_sulfide;
    private String man;
    private String woman;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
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

    public String getAmmonia() {
        return ammonia;
    }

    public String getHydrogen_sulfide() {
        return hydrogen_sulfide;
    }

    public String getMan() {
        return man;
    }

    public String getWoman() {
        return woman;
    }
}
