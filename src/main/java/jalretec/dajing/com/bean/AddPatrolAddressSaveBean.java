/*
 * A LitePal model for a saved patrol address, holding names for province, city, area, street and
 * village plus a free-text detailed address. It extends DataSupport, so LitePal maps these private
 * fields to table columns and the inherited save and query methods persist them. Unlike
 * AddAddressBean, the five codes are ints.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

/**
 * 添加巡查数据表
 */

public class AddPatrolAddressSaveBean extends DataSupport {
    private String atprovince;//省名
    private String atcity;//市名
    private String atarea;//区名
    /**
     * The free-text detailed address, stored beside the level names.
     */
    private String address;//详细地址
    private String astreet;//街道名
    private String avillage;

    /**
     * Because these are primitive ints, a level that is never set reads back as 0 rather than
     * null.
     */
    private int province_code;//地址码
    private int city_code;
    private int area_code;
    private int street_code;
    private int village_code;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getProvince_code() {
        return province_code;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public int getCity_code() {
        return city_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public int getArea_code() {
        return area_code;
    }

    public void setArea_code(int area_code) {
        this.area_code = area_code;
    }

    public int getStreet_code() {
        return street_code;
    }

    public void setStreet_code(int street_code) {
        this.street_code = street_code;
    }

    public int getVillage_code() {
        return village_code;
    }

    public void setVillage_code(int village_code) {
        this.village_code = village_code;
    }
}
