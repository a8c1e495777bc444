/*
 * A marker with no fields; only its type tells it apart.
 */
package jalretec.dajing.com.bean;

public class PLLeftScrollEvent {

    public PLLeftScrollEvent() {
    }
}
