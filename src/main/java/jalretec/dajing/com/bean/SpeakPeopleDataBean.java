/*
 * Holds read-only strings for a person's id, uid, name, unit, logo, address and status, plus
 * is_prohibit, which callers may overwrite.
 */
package jalretec.dajing.com.bean;

public class SpeakPeopleDataBean {
    private String id;
    private String uid;
    private String name;
    private String unit;
    private String logo;
    private String address;
    private String status;
    private String is_prohibit;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_prohibit() {
        return is_prohibit;
    }

    /**
     * This is the only setter, so is_prohibit is the one field that can change without reflection.
     */
    public void setIs_prohibit(String is_prohibit) {
        this.is_prohibit = is_prohibit;
    }
}
