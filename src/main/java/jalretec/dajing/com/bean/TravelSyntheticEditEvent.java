/*
 * Wraps a single spotID string, set once by the constructor.
 */
package jalretec.dajing.com.bean;

public class TravelSyntheticEditEvent {
    public String spotID;

    public TravelSyntheticEditEvent(String spotID) {
        this.spotID = spotID;
    }
}
