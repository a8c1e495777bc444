/*
 * Holds one public selection flag, isSelected, with a setter and no getter.
 */
package jalretec.dajing.com.bean;

public class NaviSetBean {
    public boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
