/*
 * Holds one suggestion post: author, text, audio, images, a forward list and a comment list from
 * the data source, plus playback and expand state written through setters. The data fields have
 * getters only, and the state fields start at false, 0 or null.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageSuggestItemDataBean {
    private String id;
    private String uid;
    private String user_name;
    private String avatar;
    private String address;
    private String title;
    private String content;
    private String time;
    private String types;
    private String audio;
    private String audio_leng;
    private List<String> images_list;
    /**
     * is_qx is an int while at_status is a String, so the two are tested differently: is_qx with
     * == and at_status with equals.
     */
    private int is_qx;
    private String at_status;
    /**
     * forward_list and pl_list have no setters, so code cannot replace them; pl_list entries are
     * MessagePLBean objects whose replies may nest further.
     */
    private List<CopyMessageBean> forward_list;
    private List<MessagePLBean> pl_list;
    /**
     * audioPlayStatusBean starts null, so readers must check it before use.
     */
    private AudioPlayStatusBean audioPlayStatusBean;
    /**
     * maxPlayPosition and playCurrentPosition are ints that start at 0; nothing here keeps
     * playCurrentPosition within maxPlayPosition, so callers must hold that range.
     */
    private int maxPlayPosition;
    private int playCurrentPosition;
    /**
     * openMorePlMode is an int with no values defined here; it starts at 0 until setOpenMorePlMode
     * runs.
     */
    private int openMorePlMode;
    private boolean openOtherPl;
    private boolean setImage;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getTypes() {
        return types;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudio_leng() {
        return audio_leng;
    }

    public List<String> getImages_list() {
        return images_list;
    }

    public int getIs_qx() {
        return is_qx;
    }

    public String getAt_status() {
        return at_status;
    }

    public List<CopyMessageBean> getForward_list() {
        return forward_list;
    }

    public List<MessagePLBean> getPl_list() {
        return pl_list;
    }

    public AudioPlayStatusBean getAudioPlayStatusBean() {
        return audioPlayStatusBean;
    }

    public void setAudioPlayStatusBean(AudioPlayStatusBean audioPlayStatusBean) {
        this.audioPlayStatusBean = audioPlayStatusBean;
    }

    public int getMaxPlayPosition() {
        return maxPlayPosition;
    }

    public void setMaxPlayPosition(int maxPlayPosition) {
        this.maxPlayPosition = maxPlayPosition;
    }

    public int getPlayCurrentPosition() {
        return playCurrentPosition;
    }

    public void setPlayCurrentPosition(int playCurrentPosition) {
        this.playCurrentPosition = playCurrentPosition;
    }

    public int getOpenMorePlMode() {
        return openMorePlMode;
    }

    public void setOpenMorePlMode(int openMorePlMode) {
        this.openMorePlMode = openMorePlMode;
    }

    public boolean isOpenOtherPl() {
        return openOtherPl;
    }

    public void setOpenOtherPl(boolean openOtherPl) {
        this.openOtherPl = openOtherPl;
    }

    public boolean isSetImage() {
        return setImage;
    }

    public void setSetImage(boolean setImage) {
        this.setImage = setImage;
    }
}
