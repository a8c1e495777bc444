/*
 * Carries one detail record: plain string fields, three lists of names, audio and video entries
 * and a list of SinglePeoplePLBean feedback. The outer class and AudioBean expose only getters, so
 * nothing in this file writes their fields; each one stays null until filled from outside.
 * vedioBean is the one mutable part: its bitmap can be attached after the record exists.
 */
package jalretec.dajing.com.base;

import java.util.List;

import android.graphics.Bitmap;

import jalretec.dajing.com.bean.SinglePeoplePLBean;

public class MeetingDetailBean {
    private String id;
    private String uid;
    private String title;
    private String name;
    private String unit;
    private String logo;
    private String address;
    private String content;
    private String link;
    private String riqi;
    private String url;
    private String audio;
    private String audio_leng;
    private String duration;
    private String file_lx;
    private String gx_status;
    private String is_show;
    private String hosts_name;
    /**
     * List fields have no initializer, so callers get null, not an empty list, when a record lacks
     * them.
     */
    private List<String> attendee;
    private List<String> spokesman;
    private List<String> other;
    /**
     * Each AudioBean carries its own id, name, url and audio_length.
     */
    private List<AudioBean> mp_array;
    private List<vedioBean> video_array;
    private List<SinglePeoplePLBean> feedback_list;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getRiqi() {
        return riqi;
    }

    public String getUrl() {
        return url;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudio_leng() {
        return audio_leng;
    }

    public String getDuration() {
        return duration;
    }

    public String getFile_lx() {
        return file_lx;
    }

    public String getGx_status() {
        return gx_status;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getHosts_name() {
        return hosts_name;
    }

    public List<String> getAttendee() {
        return attendee;
    }

    public List<String> getSpokesman() {
        return spokesman;
    }

    public List<String> getOther() {
        return other;
    }

    public List<AudioBean> getMp_array() {
        return mp_array;
    }

    public List<vedioBean> getVideo_array() {
        return video_array;
    }

    public List<SinglePeoplePLBean> getFeedback_list() {
        return feedback_list;
    }

    /**
     * One audio entry; audio_length is held as a string and nothing here parses it.
     */
    public static class AudioBean {
        private String id;
        private String name;
        private String url;
        private String audio_length;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getAudio_length() {
            return audio_length;
        }
    }

    /**
     * A video entry whose bitmap is held next to its url; the class never creates the bitmap
     * itself, so it stays null until setBitmap is called.
     */
    public static class vedioBean {
        private String name;
        private String url;
        /**
         * The transient modifier leaves the bitmap out of any serializer that honours it, so only
         * name and url are written.
         */
        private transient Bitmap bitmap;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
