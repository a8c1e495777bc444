/*
 * One video of a spot travel note, stored as a LitePal row with its local path and the id returned
 * by the server after upload. travelBean links it to the owning SpotTravelBean.
 */
package jalretec.dajing.com.bean.travelDataBean;

import org.litepal.crud.DataSupport;

public class TravelVedioBean extends DataSupport {
    private int id;

    /**
     * Stays 0 until setServiceID writes the upload result.
     */
    private int serviceID;//视频上传服务器返回id

    private String spotID;//所属景点id

    /**
     * Plain int, 0 until set; no ordering is enforced here.
     */
    private int level;

    private String path;

    /**
     * Reference to the parent note; LitePal uses it to tie this row to one SpotTravelBean.
     */
    private SpotTravelBean travelBean;//所属景点游记

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public int getServiceID() {
        return serviceID;
    }

    public String getSpotID() {
        return spotID;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public SpotTravelBean getTravelBean() {
        return travelBean;
    }

    public void setTravelBean(SpotTravelBean travelBean) {
        this.travelBean = travelBean;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
