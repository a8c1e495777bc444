/*
 * Stores one travel name as a LitePal DataSupport model, so instances can be saved and queried
 * through LitePal.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class SaveTravelNameBean extends DataSupport {
    private String saveTravelName;

    public String getSaveTravelName() {
        return saveTravelName;
    }

    public void setSaveTravelName(String saveTravelName) {
        this.saveTravelName = saveTravelName;
    }
}
