/*
 * Carries two lists of selectable address items, one for towns and one for villages; each item has
 * a code and a name with selected and hidden flags. Only the village list has a setter, so it can
 * be swapped while the town list stays as filled.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

public class SelectedAddressBean implements Serializable {
    private List<SelectedAddressItemBean> town_array;
    private List<SelectedAddressItemBean> village_array;

    public List<SelectedAddressItemBean> getTown_array() {
        return town_array;
    }

    public List<SelectedAddressItemBean> getVillage_array() {
        return village_array;
    }

    public void setVillage_array(List<SelectedAddressItemBean> village_array) {
        this.village_array = village_array;
    }

    /**
     * Also Serializable, which Java serialization of the outer bean needs because both lists hold
     * these items. selected and isHide start false, and they are the only fields here with
     * setters.
     */
    public static class SelectedAddressItemBean implements Serializable {
        private String code;
        private String name;
        private boolean selected;
        private boolean isHide;

        public String getCode() {
            return code;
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

        public boolean getIsHide() {
            return isHide;
        }

        public void setIsHide(boolean isHide) {
            this.isHide = isHide;
        }
    }
}
