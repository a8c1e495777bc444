/*
 * Holds one user's travel note for a single scenic spot as a LitePal row, with its text, image,
 * audio and video entries kept in four lists. TravelContentBean, TravelImageBean and
 * TravelVedioBean each point back to a SpotTravelBean through their travelBean field, so LitePal
 * can map each list and that field as a one-to-many association. Callers fill the scalar fields
 * and lists through the setters and then persist with DataSupport's save methods.
 */
package jalretec.dajing.com.bean.travelDataBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SpotTravelBean extends DataSupport {
    /**
     * LitePal treats a field named id as the generated primary key, so it is assigned when the row
     * is saved.
     */
    private int id;

    /**
     * Kept as an int flag and defaults to 0 until a setter runs.
     */
    private int isAddSencor;

    private String scenicID;//所属景区id
    private String scenicName;//所属景区名称

    private String spotID;//景点id
    private String spotName;//景点名称

    private String address;//游记地址

    private String time;//时间
    private String title;//标题
    /**
     * Defaults to 0 until set.
     */
    private int saveType;//游记保存类型
    private String uid;
    /**
     * Each list starts as an empty ArrayList, so its getter returns a usable list unless a setter
     * was given null.
     */
    private List<TravelImageBean> travelImageBeanList = new ArrayList<>();//游记图片数据集合

    private List<TravelAudioBean> travelAudioBeanList = new ArrayList<>();//游记音频数据集合

    private List<TravelVedioBean> travelVedioBeanList = new ArrayList<>();//游记视频数据集合

    private List<TravelContentBean> travelContentBeanList = new ArrayList<>();//游记文字数据集合

    private String shareTravelName;//游记分享名称

    /**
     * Starts as a fixed placeholder message rather than null, so getEnjoyTravel returns text
     * before any setter runs.
     */
    private String enjoyTravel = "尚未加入任何游记";


    public String getShareTravelName() {
        return shareTravelName;
    }

    public void setShareTravelName(String shareTravelName) {
        this.shareTravelName = shareTravelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEnjoyTravel() {
        return enjoyTravel;
    }

    public void setEnjoyTravel(String enjoyTravel) {
        this.enjoyTravel = enjoyTravel;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsAddSencor() {
        return isAddSencor;
    }

    public void setIsAddSencor(int isAddSencor) {
        this.isAddSencor = isAddSencor;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<TravelContentBean> getTravelContentBeanList() {
        return travelContentBeanList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up in this bean.
     */
    public void setTravelContentBeanList(List<TravelContentBean> travelContentBeanList) {
        this.travelContentBeanList = travelContentBeanList;
    }

    public String getSpotID() {
        return spotID;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
    }

    /**
     * Same as the other list setters: the reference is kept, not copied.
     */
    public void setTravelAudioBeanList(List<TravelAudioBean> travelAudioBeanList) {
        this.travelAudioBeanList = travelAudioBeanList;
    }

    public void setTravelVedioBeanList(List<TravelVedioBean> travelVedioBeanList) {
        this.travelVedioBeanList = travelVedioBeanList;
    }

    public String getSpotName() {
        return spotName;
    }

    public String getTime() {
        return time;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravelImageBeanList(List<TravelImageBean> travelImageBeanList) {
        this.travelImageBeanList = travelImageBeanList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so adding to it changes this note's contents directly.
     */
    public List<TravelAudioBean> getTravelAudioBeanList() {
        return travelAudioBeanList;
    }

    public List<TravelVedioBean> getTravelVedioBeanList() {
        return travelVedioBeanList;
    }

    public List<TravelImageBean> getTravelImageBeanList() {
        return travelImageBeanList;
    }


}
