/*
 * Pairs an int position with a path string, both assigned in the constructor.
 */
package jalretec.dajing.com.bean;

public class TravelSyntheticVedioPlayEvent {
    public int position;
    public String path;

    public TravelSyntheticVedioPlayEvent(int position, String path) {
        this.position = position;
        this.path = path;
    }
}
