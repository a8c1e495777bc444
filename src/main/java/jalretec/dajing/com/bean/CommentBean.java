/*
 * Comment data: text, score, time, audio, images and video, plus a display flag and a map marker
 * icon. It is either created empty or filled field by field from a RouteBean.DataBean.NewsBean.
 */
package jalretec.dajing.com.bean;

import java.util.List;

import com.amap.api.maps.model.BitmapDescriptor;

public class CommentBean {
    private String audio;
    private String audio_leng;
    private String content;
    private List<String> imageList;
    private String score;
    private String time;
    private String video;
    private String isShowScore;
    private BitmapDescriptor bitmapDescriptor;

    public CommentBean() {
    }

    /**
     * Copies seven fields from the route news item; isShowScore and bitmapDescriptor are left
     * untouched and stay null until their setters run.
     */
    public CommentBean(RouteBean.DataBean.NewsBean info) {
        audio = info.getAudio();
        audio_leng = info.getAudio_leng();
        content = info.getContent();
        imageList = info.getImages_list();
        score = info.getScore();
        time = info.getTime();
        video = info.getVideo();
    }

    public String getAudio() {
        return audio;
    }

    public String getAudio_leng() {
        return audio_leng;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Write-only here: no getter reads isShowScore back.
     */
    public void setIsShowScore(String isShowScore) {
        this.isShowScore = isShowScore;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    /**
     * The marker icon is never derived from the other fields; it exists only once a caller sets
     * it.
     */
    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }
}
