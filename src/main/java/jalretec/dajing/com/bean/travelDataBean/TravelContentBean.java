/*
 * One text passage of a spot travel note, stored as a LitePal row. travelBean links it to the
 * owning SpotTravelBean, and spotID carries the spot's id as a plain string next to that link.
 */
package jalretec.dajing.com.bean.travelDataBean;

import org.litepal.crud.DataSupport;

public class TravelContentBean extends DataSupport {
    /**
     * Primary key generated by LitePal on save.
     */
    private int id;

    private String contentID;
    private String spotID;
    private String content;
    /**
     * Plain int, 0 until set; nothing here orders or validates it.
     */
    private int level;

    /**
     * Primitive boolean, so an unset value reads as false.
     */
    private boolean isLocal;//是否本地保存


    /**
     * Reference to the parent note; LitePal uses it to tie this row to one SpotTravelBean.
     */
    private SpotTravelBean travelBean;//所属景点游记

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpotID() {
        return spotID;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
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

    public String getContent() {
        return content;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }
}
