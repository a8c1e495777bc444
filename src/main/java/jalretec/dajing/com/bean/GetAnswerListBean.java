/*
 * Wraps a status flag and a list of answer entries (DataBean), each a mostly read-only record of
 * strings describing the entry and its user. Only DataBean is Serializable, so entries can be
 * passed on singly while the wrapper cannot. GetProblemBean reuses the same DataBean for its paged
 * items. The one mutable field, selcted, lets callers mark entries after they are loaded.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

public class GetAnswerListBean {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String uid;
        private String title;
        private String content;
        private String lx;
        private String time;
        private String address;
        private String audio;
        private String audio_leng;
        /**
         * images_list may be null when absent; the getter returns the stored list itself.
         */
        private List<String> images_list;
        /**
         * is_gz is an int, unlike the surrounding string fields, so it defaults to 0 rather than
         * null.
         */
        private int is_gz;
        private String user_name;
        private String user_logo;
        private String user_address;
        private String user_score;
        private String user_unit;
        /**
         * Starts false for each entry; setSelcted is the only way this class lets callers change
         * an entry's state.
         */
        private boolean selcted;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLx() {
            return lx;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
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

        public int getIs_gz() {
            return is_gz;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_score() {
            return user_score;
        }

        public String getUser_unit() {
            return user_unit;
        }

        public boolean isSelcted() {
            return selcted;
        }

        public void setSelcted(boolean selcted) {
            this.selcted = selcted;
        }
    }
}
