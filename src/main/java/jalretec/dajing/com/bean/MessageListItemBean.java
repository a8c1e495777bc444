/*
 * Wraps a page descriptor and a list of DataBean items. Each item holds one entry's text, media
 * and count strings as loaded, plus one flag that the app sets.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageListItemBean {
    private DataPage page;
    private List<DataBean> items;

    public DataPage getPage() {
        return page;
    }

    public List<DataBean> getItems() {
        return items;
    }

    /**
     * Every field except play is a String with only a getter, including audio_leng, browse and
     * riqi, so any numeric or date use needs parsing by the caller.
     */
    public static class DataBean {
        private String id;
        private String lx;
        private String title;
        private String name;
        private String unit;
        private String introduce;
        private String logo;
        private String content;
        private String images;
        private String audio;
        private String audio_leng;
        private String browse;
        private String riqi;
        private String gx_status;
        private String stream;
        /**
         * play is the only writable field and starts false; it lives on this object only, so a
         * fresh copy from the source resets it.
         */
        private boolean play;

        public String getId() {
            return id;
        }

        public String getLx() {
            return lx;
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

        public String getIntroduce() {
            return introduce;
        }

        public String getLogo() {
            return logo;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getAudio() {
            return audio;
        }

        public String getAudio_leng() {
            return audio_leng;
        }

        public String getBrowse() {
            return browse;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getGx_status() {
            return gx_status;
        }

        public String getStream() {
            return stream;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
