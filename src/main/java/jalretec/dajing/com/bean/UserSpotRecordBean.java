/*
 * Records one visit as spot and scenic names and IDs plus a time, all Strings; extending LitePal's
 * DataSupport makes each instance storable as a database row.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class UserSpotRecordBean extends DataSupport{

    private String spotName;

    private String scenicName;

    private String spotID;

    private String scenicID;

    /**
     * Time is kept as text with no enforced format, so comparisons on it are string comparisons
     * unless callers parse it.
     */
    private String time;

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getScenicName() {
        return scenicName;
    }

    public String getSpotID() {
        return spotID;
    }

    public String getScenicID() {
        return scenicID;
    }

    public String getTime() {
        return time;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
