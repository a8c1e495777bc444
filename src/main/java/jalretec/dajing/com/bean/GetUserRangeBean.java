/*
 * Describes a user with contact details, address text, region names from atprovince down to
 * avillage, matching codes from province_code to village_code, and a check flag. Every field but
 * check is read-only, so after loading, callers can only change whether an entry is checked.
 */
package jalretec.dajing.com.bean;

public class GetUserRangeBean {
    private String uid;
    private String name;
    private String tel;
    private String logo;
    private String address;
    private String max_address;
    private String content;
    private String edit_id;
    /**
     * isTemp is a string, not a boolean, so testing it means comparing text.
     */
    private String isTemp;
    private String jurisdiction;
    /**
     * atprovince through avillage pair by level with province_code through village_code. Both sets
     * are strings, so codes are compared as text, not numbers.
     */
    private String atprovince;
    private String atcity;
    private String atarea;
    private String astreet;
    private String avillage;
    private String province_code;
    private String city_code;
    private String area_code;
    private String street_code;
    private String village_code;
    /**
     * Starts false for each user and changes only through setCheck.
     */
    private boolean check;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getMax_address() {
        return max_address;
    }

    public String getContent() {
        return content;
    }

    public String getEdit_id() {
        return edit_id;
    }

    public String getIsTemp() {
        return isTemp;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public String getAtprovince() {
        return atprovince;
    }

    public String getAtcity() {
        return atcity;
    }

    public String getAtarea() {
        return atarea;
    }

    public String getAstreet() {
        return astreet;
    }

    public String getAvillage() {
        return avillage;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getStreet_code() {
        return street_code;
    }

    public String getVillage_code() {
        return village_code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
