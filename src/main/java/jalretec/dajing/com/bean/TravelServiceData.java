/*
 * Groups travel media into four lists of TravelItemData (audio, video, images, content) plus a
 * list of TravelItemVedio filenames. Every list starts as an empty ArrayList, so getters return
 * empty lists rather than null until a setter replaces the list, and a setter may store null. The
 * two nested classes are inner (non-static), so each instance belongs to an enclosing
 * TravelServiceData and must be created through one, for example data.new TravelItemData().
 */
package jalretec.dajing.com.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelServiceData implements Serializable {
    private List<TravelItemData> audio = new ArrayList<>();
    private List<TravelItemData> video = new ArrayList<>();
    private List<TravelItemData> images = new ArrayList<>();
    private List<TravelItemData> content = new ArrayList<>();
    /**
     * Holds only filenames, unlike the other four lists, which hold full item records.
     */
    private List<TravelItemVedio> tmpVedios = new ArrayList<>();

    public List<TravelItemVedio> getTmpVedios() {
        return tmpVedios;
    }

    /**
     * Replaces the list reference rather than copying elements; the same holds for every list
     * setter here.
     */
    public void setTmpVedios(List<TravelItemVedio> tmpVedios) {
        this.tmpVedios = tmpVedios;
    }

    public void setContent(List<TravelItemData> content) {
        this.content = content;
    }

    public List<TravelItemData> getContent() {
        return content;
    }

    public void setAudio(List<TravelItemData> audio) {
        this.audio = audio;
    }

    public void setVideo(List<TravelItemData> video) {
        this.video = video;
    }

    public void setImages(List<TravelItemData> images) {
        this.images = images;
    }

    public List<TravelItemData> getAudio() {
        return audio;
    }
    public List<TravelItemData> getVideo() {
        return video;
    }
    public List<TravelItemData> getImages() {
        return images;
    }


    public class TravelItemData implements Serializable{
        private String id;
        private String title;
        private String filename;
        private String status;


        /**
         * Starts false, but setPlay accepts null, after which getPlay returns null.
         */
        private Boolean isPlay = false;

        private Bitmap bitmap;
        /**
         * Left null by default; getSelected maps that null to false.
         */
        private Boolean isSelected;

        /**
         * gradle and serviceID are ints that read 0 until set, and isLocal reads false.
         */
        private int gradle;
        private String audio_leng;
        private boolean isLocal;
        private String contentID;
        private int serviceID;

        /**
         * exampleVideo and exampleVideoLeng start non-null, so reading them before any set never
         * yields null; exampleVideoLeng is text, not a number.
         */
        private String exampleVideo = "";
        private String exampleVideoLeng = "0";
        /**
         * A second Bitmap slot independent of bitmap; setting one leaves the other unchanged.
         */
        private Bitmap bitmapExample;

        public void setExampleVideoLeng(String exampleVideoLeng) {
            this.exampleVideoLeng = exampleVideoLeng;
        }

        public String getExampleVideoLeng() {
            return exampleVideoLeng;
        }

        public void setBitmapExample(Bitmap bitmapExample) {
            this.bitmapExample = bitmapExample;
        }

        public Bitmap getBitmapExample() {
            return bitmapExample;
        }

        public String getExampleVideo() {
            return exampleVideo;
        }

        public void setExampleVideo(String exampleVideo) {
            this.exampleVideo = exampleVideo;
        }

        public int getServiceID() {
            return serviceID;
        }

        public void setServiceID(int serviceID) {
            this.serviceID = serviceID;
        }

        public String getContentID() {
            return contentID;
        }

        public void setContentID(String contentID) {
            this.contentID = contentID;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public String getAudio_leng() {
            return audio_leng;
        }

        public void setAudio_leng(String audio_leng) {
            this.audio_leng = audio_leng;
        }

        public int getGradle() {
            return gradle;
        }

        public void setGradle(int gradle) {
            this.gradle = gradle;
        }

        public Boolean getPlay() {
            return isPlay;
        }

        public void setPlay(Boolean play) {
            isPlay = play;
        }

        public Boolean getSelected() {
            // Returns false for an unset flag, so callers that unbox the result into a boolean do
            // not hit a NullPointerException.
            if (isSelected == null) {
                return false;
            }
            return isSelected;
        }
        public void setSelected(Boolean selected) {
            isSelected = selected;
        }
        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
        public Bitmap getBitmap() {
            return bitmap;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setFilename(String filename) {
            this.filename = filename;
        }
        public void setStatus(String status) {
            this.status = status;
        }
        public String getId() {
            return id;
        }
        public String getTitle() {
            return title;
        }
        public String getFilename() {
            return filename;
        }
        public String getStatus() {
            return status;
        }
    }
    /**
     * Inner class holding only a filename; like TravelItemData it needs an enclosing
     * TravelServiceData instance to be created.
     */
    public class TravelItemVedio implements Serializable {

        private String filename;


        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
