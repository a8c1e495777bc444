/*
 * Captures one location reading (time, latitude and longitude strings, address, city and
 * district), set once in the constructor; the type has no getters or setters.
 */
package jalretec.dajing.com.bean;

public class LocationBean {
    private String time;
    private String lat;
    private String lng;
    private String address;
    private String city;
    private String district;

    public LocationBean(String time, String lat, String lng, String address, String city, String district) {
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.city = city;
        this.district = district;
    }
}
