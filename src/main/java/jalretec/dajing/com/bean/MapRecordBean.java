/*
 * Keeps a saved map place as a LitePal table row through DataSupport, and implements Serializable
 * so Java serialization can write it; idName has a setter but no getter.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class MapRecordBean extends DataSupport implements Serializable {
    private String name;
    private String idName;
    private String cityName;
    private String adName;
    /**
     * lat and lng default to 0.0 until set, and that is itself a valid coordinate, so an unset
     * record cannot be told apart by value alone.
     */
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
