/*
 * Bundles a TravelShareDataBean with three lists of paths, for images, video and audio, all fixed
 * at construction.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class UploadTravelDataEvent {
    public TravelShareDataBean data;
    public List<String> imagePath;
    public List<String> vedioPath;
    public List<String> audioPath;

    /**
     * Keeps the passed bean and lists themselves, not copies, so later changes by the sender are
     * seen by any reader.
     */
    public UploadTravelDataEvent(TravelShareDataBean data, List<String> imagePath, List<String> vedioPath, List<String> audioPath) {
        this.data = data;
        this.imagePath = imagePath;
        this.vedioPath = vedioPath;
        this.audioPath = audioPath;
    }

    public TravelShareDataBean getData() {
        return data;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public List<String> getVedioPath() {
        return vedioPath;
    }

    public List<String> getAudioPath() {
        return audioPath;
    }
}
