/*
 * Holds one audio record stored through LitePal, which it extends. Its fields are serviceID,
 * spotID, level, path, name, audio_leng and time, and only some of them have getters.
 */
package jalretec.dajing.com.bean.travelDataBean;

import org.litepal.crud.DataSupport;

public class TravelAudioBean extends DataSupport {
    /**
     * LitePal treats a field named id as the primary key and assigns it on save, so this class
     * gives it no setter.
     */
    private int id;
    /**
     * serviceID, spotID and time can be written but have no getter in this class.
     */
    private int serviceID;
    private String spotID;
    private int level;
    private String path;
    private String name;
    private String audio_leng;
    private String time;

    public int getId() {
        return id;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public void setSpotID(String spotID) {
        this.spotID = spotID;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudio_leng() {
        return audio_leng;
    }

    public void setAudio_leng(String audio_leng) {
        this.audio_leng = audio_leng;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
