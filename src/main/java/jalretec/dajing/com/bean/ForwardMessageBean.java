/*
 * Mutable holder for a message being forwarded. Every field has a getter and a setter, so callers
 * build one by setting whichever parts they have, from text content to audio and images. Fields
 * that are never set stay null.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class ForwardMessageBean {
    private String messageID;
    private String user_name;
    private String content;
    private String audio;
    /**
     * audio_leng is a string, not a number, so any caller doing arithmetic on it must parse it
     * first.
     */
    private String audio_leng;
    private String title;
    private String address;
    private String avatar;
    /**
     * types is a free string; this class does not restrict its values.
     */
    private String types;
    /**
     * The setter stores the caller's list reference as given, so later changes to that list show
     * through getImageList.
     */
    private List<String> imageList;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio_leng() {
        return audio_leng;
    }

    public void setAudio_leng(String audio_leng) {
        this.audio_leng = audio_leng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
