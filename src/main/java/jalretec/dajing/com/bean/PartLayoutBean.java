/*
 * Describes one terminal entry (id, number, status, x and y, aposition, lat and lng), all as
 * strings with getters only.
 */
package jalretec.dajing.com.bean;

public class PartLayoutBean {
    private String terminal_id;
    private String number;
    private String status;
    /**
     * x and y are stored apart from lat and lng, so the two position pairs are independent and
     * each needs parsing before use.
     */
    private String x;
    private String y;
    private String aposition;
    private String lat;
    private String lng;

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getAposition() {
        return aposition;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
