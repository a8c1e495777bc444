/*
 * Holds a place's name, idName, cityName, adName and coordinates for storage through LitePal,
 * which it extends.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class UserSaveBean extends DataSupport {
    private String name;
    private String idName;
    private String cityName;
    private String adName;
    /**
     * Doubles default to 0.0, so an unset position reads as 0, 0 rather than as missing.
     */
    private double lat;
    private double lng;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
