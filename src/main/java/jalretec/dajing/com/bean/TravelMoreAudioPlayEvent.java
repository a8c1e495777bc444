/*
 * Holds an int data position and a boxed Boolean playOrPause, which, unlike a primitive, may be
 * null.
 */
package jalretec.dajing.com.bean;

public class TravelMoreAudioPlayEvent {

    public int dataPosition;
    public Boolean playOrPause;

    public TravelMoreAudioPlayEvent(int dataPosition, Boolean playOrPause) {
        this.dataPosition = dataPosition;
        this.playOrPause = playOrPause;
    }
}
