/*
 * Stores a scenic ID, name and selection flag; extending LitePal's DataSupport lets instances be
 * saved and queried as database rows.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class TravelScenicBean extends DataSupport{

    private String scenicID;

    private String scenicName;

    /**
     * Primitive boolean, so an unset flag reads as false.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getScenicID() {
        return scenicID;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }
}
