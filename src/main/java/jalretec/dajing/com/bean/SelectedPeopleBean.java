/*
 * Holds a person's uid, name, logo and address, all read-only, plus a selected flag that callers
 * may toggle.
 */
package jalretec.dajing.com.bean;

public class SelectedPeopleBean {
    private String uid;
    private String name;
    private String logo;
    private String address;
    /**
     * Starts false; setSelected is the one setter in the class.
     */
    private boolean selected;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
