/*
 * Holds read-only text for a user's name, logo, address, content, audio and audio_leng, plus a
 * list of image strings.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class SinglePeoplePLBean {
    private String user_name;
    private String user_logo;
    private String user_address;
    private String content;
    private String audio;
    private String audio_leng;
    /**
     * getImages_list returns this same list object, so a caller's edits show here; it is null when
     * never set.
     */
    private List<String> images_list;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getContent() {
        return content;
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
}
