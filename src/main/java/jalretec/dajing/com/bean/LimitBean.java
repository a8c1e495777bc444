/*
 * A named choice with a selected flag; both can be set, and selected stays false until
 * setSelected(true) runs.
 */
package jalretec.dajing.com.bean;

public class LimitBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
