/*
 * Carries two ints, position and mode, stored as passed with no range check.
 */
package jalretec.dajing.com.bean;

public class NoSaveTravelItemClickEvent {
    public int position;
    public int mode;
    public NoSaveTravelItemClickEvent(int position, int mode) {
        this.position = position;
        this.mode = mode;
    }
}
