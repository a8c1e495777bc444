/*
 * Pairs an int position with an int type, both set by the constructor.
 */
package jalretec.dajing.com.bean;

public class TravelMoreAudioClickEvent {

    public int position;
    public int type;

    public TravelMoreAudioClickEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }
}
