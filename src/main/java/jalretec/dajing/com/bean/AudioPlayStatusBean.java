/*
 * Mutable pair of a seek bar position and a start time string; the position starts at 0 and the
 * time at null.
 */
package jalretec.dajing.com.bean;

public class AudioPlayStatusBean {
    private int seekBarPosition;
    private String startTime;

    public int getSeekBarPosition() {
        return seekBarPosition;
    }

    public void setSeekBarPosition(int seekBarPosition) {
        this.seekBarPosition = seekBarPosition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
