/*
 * Carries one text string, stored as passed; null and empty text are both accepted.
 */
package jalretec.dajing.com.bean;

public class NaviWayPointTextChangeEvent {
    public String text;
    public NaviWayPointTextChangeEvent(String text) {
        this.text=text;
    }
}
