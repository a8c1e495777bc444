/*
 * Represents one unit with an id and a name, plus a selected flag that stays false until
 * setSelected changes it.
 */
package jalretec.dajing.com.bean;

public class ReportUnitBean {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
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
