/*
 * Describes one GPS spot: the scenic area name, the spot name, altitude, a picture, and longitude
 * and latitude. The fields are public as well as exposed through setters and getters, and every
 * value, including the coordinates, is kept as a String with no parsing or range check.
 */
package jalretec.dajing.com.bean;

public class AddGpsSpotBean {
    public String scenic_name;//景区名
    public String name;//景点名
    /**
     * Altitude text exactly as given; no unit or numeric form is enforced here.
     */
    public String sea_dis_self;//海拔
    public String logo;//图片
    public String lng;//经度
    public String lat;//纬度

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSea_dis_self(String sea_dis_self) {
        this.sea_dis_self = sea_dis_self;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public String getName() {
        return name;
    }

    public String getSea_dis_self() {
        return sea_dis_self;
    }

    public String getLogo() {
        return logo;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
