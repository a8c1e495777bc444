/*
 * Holds read-only province, city and area code strings; each is null when never set, and none has
 * a setter.
 */
package jalretec.dajing.com.bean;

public class UserCodeBean {
    private String province_code;
    private String city_code;
    private String area_code;

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getArea_code() {
        return area_code;
    }
}
