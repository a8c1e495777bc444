/*
 * One spot entry inside a UserTravelSyntheticBean, stored as a LitePal row. It names the spot by
 * spotID and records whether a local note exists for that spot.
 */
package jalretec.dajing.com.bean.travelDataBean;

import org.litepal.crud.DataSupport;

public class UserTravelSyntheticItemBean extends DataSupport {
    private String spotID;
    /**
     * Back-reference to the owning combined note; this class has no accessor for it.
     */
    private UserTravelSyntheticBean userTravelSyntheticBean;//所属的合成数据
    /**
     * Primitive boolean, so an unset entry reads as false.
     */
    private boolean isSaveLocal;//本地是否有该景点游记

    public String getSpotID() {
        return spotID;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
    }

    public boolean isSaveLocal() {
        return isSaveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        isSaveLocal = saveLocal;
    }
}
