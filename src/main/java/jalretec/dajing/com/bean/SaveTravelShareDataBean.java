/*
 * Keeps a travel share record in LitePal storage, with every field held as a string. getId and
 * setId are redirected to travelId, so code working by id through them never reaches the database
 * row id.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

/** Stored copy of a TravelShareDataBean; the server id sits in travelId, as LitePal owns "id". */
public class SaveTravelShareDataBean extends DataSupport {
    private String travelId;
    private String title;
    private String content;
    private String images;
    private String shareurl;
    /**
     * img_array, audio_array and video_array are plain strings; any list kept in them is encoded
     * and decoded by callers, not here.
     */
    private String img_array;
    private String audio_array;
    private String video_array;

    /**
     * Named getId but returns travelId, so it is null until setId runs, whatever row id LitePal
     * holds.
     */
    public String getId() {
        return travelId;
    }

    public void setId(String id) {
        travelId = id;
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

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getImg_array() {
        return img_array;
    }

    public void setImg_array(String img_array) {
        this.img_array = img_array;
    }

    public String getAudio_array() {
        return audio_array;
    }

    public void setAudio_array(String audio_array) {
        this.audio_array = audio_array;
    }

    public String getVideo_array() {
        return video_array;
    }

    public void setVideo_array(String video_array) {
        this.video_array = video_array;
    }
}
