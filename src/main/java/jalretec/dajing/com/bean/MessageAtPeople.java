/*
 * A person entry with uid, tid and name from the data source, plus a selected flag that callers
 * toggle.
 */
package jalretec.dajing.com.bean;

public class MessageAtPeople {
    private String uid;
    private String tid;
    private String name;
    private boolean selected;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
