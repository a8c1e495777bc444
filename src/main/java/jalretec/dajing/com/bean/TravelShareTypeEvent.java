/*
 * Holds one int type, set once when constructed.
 */
package jalretec.dajing.com.bean;

public class TravelShareTypeEvent {
    public int type;

    public TravelShareTypeEvent(int type) {
        this.type = type;
    }
}
