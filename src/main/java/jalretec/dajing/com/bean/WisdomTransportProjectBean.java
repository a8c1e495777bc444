/*
 * Holds an id plus coordinates and a radius as read-only doubles, along with a distance that
 * callers can set.
 */
package jalretec.dajing.com.bean;

public class WisdomTransportProjectBean {
    private String id;
    private double lat;
    private double lng;
    private double radius;
    private double distance;

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getRadius() {
        return radius;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * The one setter, so callers can fill in distance after the other fields are set.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }
}
