/*
 * Models one comment with author, text, audio, images and praise data, plus a list of the same
 * type so replies can nest to any depth. Most fields have setters, so an instance can be assembled
 * in code as well as loaded.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessagePLBean {
    private String id;
    private String uid;
    /**
     * pid has a setter but no getter, so it can be written here but not read back through this
     * type.
     */
    private String pid;
    private String xid;
    private String user_name;
    private String p_name;
    /**
     * logo has only a getter, so it can arrive only through reflection-based filling and cannot be
     * set in code.
     */
    private String logo;
    private String content;
    private String audio;
    private String audio_leng;
    private String time;
    private String types;
    private List<String> images_list;
    /**
     * praise and is_praise are ints that default to 0 when absent, unlike the String fields, which
     * default to null.
     */
    private int praise;
    private int is_praise;
    /**
     * Replies use this same type and have no setter; a comment without replies leaves list null,
     * so recursive walks must check for null at each level.
     */
    private List<MessagePLBean> list;
    /**
     * setImage is a local flag that starts false and is kept on this object only.
     */
    private boolean setImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getLogo() {
        return logo;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public List<String> getImages_list() {
        return images_list;
    }

    public void setImages_list(List<String> images_list) {
        this.images_list = images_list;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public List<MessagePLBean> getList() {
        return list;
    }

    public boolean isSetImage() {
        return setImage;
    }

    public void setSetImage(boolean setImage) {
        this.setImage = setImage;
    }
}
