/*
 * A named set of spot travel notes gathered for one user, stored as a LitePal row. Each entry in
 * travelSpotList is a UserTravelSyntheticItemBean that names a spot by id and points back here.
 * The entry names a spot by id, not by holding the note itself, so callers look the note up
 * separately.
 */
package jalretec.dajing.com.bean.travelDataBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UserTravelSyntheticBean extends DataSupport {
    private String name;
    private String uid;
    private String time;
    /**
     * Primitive boolean, false until setSynthetic runs.
     */
    private boolean isSynthetic;
    /**
     * Defaults to 0; nothing in this class changes it apart from the setter.
     */
    private int repeatedNameCount;


    /**
     * Starts empty rather than null, so getTravelSpotList can be iterated immediately.
     */
    private List<UserTravelSyntheticItemBean> travelSpotList = new ArrayList<>();


    public int getRepeatedNameCount() {
        return repeatedNameCount;
    }

    public void setRepeatedNameCount(int repeatedNameCount) {
        this.repeatedNameCount = repeatedNameCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSynthetic() {
        return isSynthetic;
    }

    public void setSynthetic(boolean synthetic) {
        isSynthetic = synthetic;
    }

    public List<UserTravelSyntheticItemBean> getTravelSpotList() {
        return travelSpotList;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setTravelSpotList(List<UserTravelSyntheticItemBean> travelSpotList) {
        this.travelSpotList = travelSpotList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
