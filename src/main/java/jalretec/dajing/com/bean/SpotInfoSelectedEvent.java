/*
 * Carries one int position, set by the constructor and still publicly writable.
 */
package jalretec.dajing.com.bean;

public class SpotInfoSelectedEvent {

    public int position;

    public SpotInfoSelectedEvent(int position) {
        this.position = position;
    }
}
