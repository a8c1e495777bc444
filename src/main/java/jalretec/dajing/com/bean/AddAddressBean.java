/*
 * Holds one address as names and codes for five levels: province, city, area, street and village.
 * Each name field pairs with a code field for the same level. All ten values are Strings with
 * plain getters and setters and no checks, so any level never set stays null.
 */
package jalretec.dajing.com.bean;

/**
 * 添加地址数据
 */

public class AddAddressBean {
    /**
     * Display names for each level; avillage is the village name that pairs with village_code.
     */
    private String atprovince;//省名
    private String atcity;//市名
    private String atarea;//区名
    private String astreet;//街道名
    private String avillage;

    /**
     * Codes for each level, kept as Strings here, while AddPatrolAddressSaveBean stores the same
     * levels as ints.
     */
    private String province_code;//地址码
    private String city_code;
    private String area_code;
    private String street_code;
    private String village_code;

    public String getAtprovince() {
        return atprovince;
    }

    public void setAtprovince(String atprovince) {
        this.atprovince = atprovince;
    }

    public String getAtcity() {
        return atcity;
    }

    public void setAtcity(String atcity) {
        this.atcity = atcity;
    }

    public String getAtarea() {
        return atarea;
    }

    public void setAtarea(String atarea) {
        this.atarea = atarea;
    }

    public String getAstreet() {
        return astreet;
    }

    public void setAstreet(String astreet) {
        this.astreet = astreet;
    }

    public String getAvillage() {
        return avillage;
    }

    public void setAvillage(String avillage) {
        this.avillage = avillage;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getStreet_code() {
        return street_code;
    }

    public void setStreet_code(String street_code) {
        this.street_code = street_code;
    }

    public String getVillage_code() {
        return village_code;
    }

    public void setVillage_code(String village_code) {
        this.village_code = village_code;
    }
}
