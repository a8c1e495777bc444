/*
 * Plain holder for one record of ten String values, matching the sample in the doc comment: id,
 * name, level, several counts and lengths, is_album and proportion. Every value is a String,
 * including the numeric ones, so callers must convert them and handle null when a value was never
 * set.
 */
package jalretec.dajing.com.bean;

public class ComputerSroceBean {

    /**
     * id : 1
     * name : 一级
     * level : 1
     * items : 9
     * image_number : 4
     * is_album : 0
     * speech_length : 2
     * video_length : 0
     * text_length : 240
     * proportion : 40
     */

    private String id;
    /**
     * All fields start null, and there is no constructor with arguments, so values arrive only
     * through the setters.
     */
    private String name;
    private String level;
    private String items;
    private String image_number;
    private String is_album;
    private String speech_length;
    private String video_length;
    private String text_length;
    private String proportion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    /**
     * image_number and the three length fields are numeric in the sample but kept as text; convert
     * them before comparing, for example Integer.parseInt("240"), because comparing the strings
     * would put "9" after "240".
     */
    public String getImage_number() {
        return image_number;
    }

    public void setImage_number(String image_number) {
        this.image_number = image_number;
    }

    /**
     * is_album is "0" in the sample and is stored as text, so test it by String comparison rather
     * than as a boolean or a number.
     */
    public String getIs_album() {
        return is_album;
    }

    public void setIs_album(String is_album) {
        this.is_album = is_album;
    }

    public String getSpeech_length() {
        return speech_length;
    }

    public void setSpeech_length(String speech_length) {
        this.speech_length = speech_length;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getText_length() {
        return text_length;
    }

    public void setText_length(String text_length) {
        this.text_length = text_length;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
