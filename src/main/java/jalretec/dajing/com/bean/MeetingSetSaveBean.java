/*
 * A LitePal-persisted snapshot of meeting settings: title and content; start, end and delayer
 * times; five yes/no flags; location codes; applicant and participant ids; a meeting id; and a
 * push mode. Extending DataSupport lets the library map these fields to table columns and save or
 * query instances. The class itself only holds values through plain getters and setters and does
 * no validation.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class MeetingSetSaveBean extends DataSupport {

    private String title; //标题
    private String content; //会议内容

    /**
     * All times are free-form Strings that nothing here parses or orders, so an end time earlier
     * than the start time is stored as is.
     */
    private String startTime; //会议开始时间
    private String endTime; //会议结束时间
    private String delayerTime;

    //---注意，此处，0相当于true，1相当于false

    private String isNotification;  //是否短信提醒
    /**
     * Under the inverted convention noted above, a stored isOpen of "0" means participation is
     * open and "1" means it is closed. Code must therefore not read "1" as true, and the same
     * holds for the other four flags.
     */
    private String isOpen; //是否开放参会
    private String isRecord;//是否对话框录制
    private String isBroadcast;//是否录播
    private String isAllPeopleMeeting;//是否全员参加

    //--------------数据选择部分：
    private String humitCode;//饭店
    private String scenicCode;//景区
    private String areaCode;//区县code
    /**
     * The four location codes are independent Strings, and nothing here ties a town code to its
     * area code.
     */
    private String townCode;//乡镇code

    //--------本次会议最多操作的应该是申请人和参会人---------------------------
    private String applyPeopleID;//申请人
    private String mainPeopleID;//参会人
    /**
     * A primitive int, so a record saved without calling setMeetingID holds 0.
     */
    private int meetingID;
    /**
     * Uses the same String form as MeetingDialogAddressSelectedEvent.pushMode, whose comment gives
     * 0 for the public network and 1 for the internal network.
     */
    private String pushMode;

    public String getPushMode() {
        return pushMode;
    }

    public void setPushMode(String pushMode) {
        this.pushMode = pushMode;
    }

    public int getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(int meetingID) {
        this.meetingID = meetingID;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDelayerTime() {
        return delayerTime;
    }

    public void setDelayerTime(String delayerTime) {
        this.delayerTime = delayerTime;
    }

    public String getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getIsBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(String isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    public String getIsAllPeopleMeeting() {
        return isAllPeopleMeeting;
    }

    public void setIsAllPeopleMeeting(String isAllPeopleMeeting) {
        this.isAllPeopleMeeting = isAllPeopleMeeting;
    }

    public String getHumitCode() {
        return humitCode;
    }

    public void setHumitCode(String humitCode) {
        this.humitCode = humitCode;
    }

    public String getScenicCode() {
        return scenicCode;
    }

    public void setScenicCode(String scenicCode) {
        this.scenicCode = scenicCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getApplyPeopleID() {
        return applyPeopleID;
    }

    public void setApplyPeopleID(String applyPeopleID) {
        this.applyPeopleID = applyPeopleID;
    }

    public String getMainPeopleID() {
        return mainPeopleID;
    }

    public void setMainPeopleID(String mainPeopleID) {
        this.mainPeopleID = mainPeopleID;
    }

}
