/*
 * Person entry with uid, name, avatar, address and unit, all read-only, plus two settable
 * selection flags.
 */
package jalretec.dajing.com.bean;

public class ApplyPeopleDataBean {
    private String uid;
    private String name;
    private String avatar;
    private String address;
    private String unit;
    /**
     * Both flags start false and are independent; nothing here stops both being true at once.
     */
    private boolean leftSelected;
    private boolean rightSelected;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isLeftSelected() {
        return leftSelected;
    }

    public void setLeftSelected(boolean leftSelected) {
        this.leftSelected = leftSelected;
    }

    public boolean isRightSelected() {
        return rightSelected;
    }

    public void setRightSelected(boolean rightSelected) {
        this.rightSelected = rightSelected;
    }
}
