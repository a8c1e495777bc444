/*
 * Pairs a SaveTravelShareDataBean with three lists of paths for images, video and audio, as a
 * LitePal DataSupport model. Every member has a plain getter and setter, and nothing checks that
 * the path lists match the data they accompany.
 */
package jalretec.dajing.com.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SaveUploadTravelDataBean extends DataSupport {
    private SaveTravelShareDataBean data;
    private List<String> imagePath;
    private List<String> vedioPath;
    private List<String> audioPath;

    public SaveTravelShareDataBean getData() {
        return data;
    }

    public void setData(SaveTravelShareDataBean data) {
        this.data = data;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public List<String> getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(List<String> vedioPath) {
        this.vedioPath = vedioPath;
    }

    public List<String> getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(List<String> audioPath) {
        this.audioPath = audioPath;
    }
}
