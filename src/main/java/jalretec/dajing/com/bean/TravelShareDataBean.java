/*
 * Holds a travel share's id, title, content, images and share url, plus three string-to-string
 * maps for image, audio and video entries. Every field has a getter and a setter.
 */
package jalretec.dajing.com.bean;

import java.util.Map;

public class TravelShareDataBean {
    private String id;
    private String title;
    private String content;
    private String images;
    private String shareurl;
    /**
     * The map setters store the given map itself and the getters return it. A caller editing the
     * map therefore changes this bean too.
     */
    private Map<String, String> img_array;
    private Map<String, String> audio_array;
    private Map<String, String> video_array;

    public String getId() {
        return id;
    }

    /**
     * Setters accept any value, null included, with no checks.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getShareurl() {
        return shareurl;
    }

    /**
     * Stores the url exactly as given; nothing here validates its form.
     */
    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Null until setImg_array is called or the field is filled by reflection.
     */
    public Map<String, String> getImg_array() {
        return img_array;
    }

    public void setImg_array(Map<String, String> img_array) {
        this.img_array = img_array;
    }

    public Map<String, String> getAudio_array() {
        return audio_array;
    }

    public void setAudio_array(Map<String, String> audio_array) {
        this.audio_array = audio_array;
    }

    public Map<String, String> getVideo_array() {
        return video_array;
    }

    public void setVideo_array(Map<String, String> video_array) {
        this.video_array = video_array;
    }
}
