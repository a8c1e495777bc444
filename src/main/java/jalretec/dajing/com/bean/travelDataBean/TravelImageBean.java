/*
 * One image of a spot travel note, stored as a LitePal row with its local path, the id returned by
 * the server after upload, and selection and local-storage flags. travelBean links the image to
 * its owning SpotTravelBean.
 */
package jalretec.dajing.com.bean.travelDataBean;

import org.litepal.crud.DataSupport;

public class TravelImageBean extends DataSupport {
    private int id;

    /**
     * Stays 0 until the upload result is written through setServiceID.
     */
    private int serviceID;//图片上传服务器返回id

    private String spotID;//所属景点id

    /**
     * Boolean wrappers, so both flags can be null. getSelected maps null to false, but getLocal
     * does not.
     */
    private Boolean isSelected;
    private Boolean isLocal;
    private int level;

    private String path;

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

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setLocal(Boolean local) {
        isLocal = local;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns false when the flag was never set, so callers can unbox the result without a null
     * check.
     */
    public Boolean getSelected() {
        if (isSelected == null) {
            return false;
        } else {
            return isSelected;
        }
    }

    /**
     * Can return null when setLocal was never called; unboxing that result into a boolean throws
     * NullPointerException.
     */
    public Boolean getLocal() {
        return isLocal;
    }
}
