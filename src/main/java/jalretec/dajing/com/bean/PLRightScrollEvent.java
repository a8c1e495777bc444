/*
 * A field-less marker, the counterpart of PLLeftScrollEvent.
 */
package jalretec.dajing.com.bean;

public class PLRightScrollEvent {

    public PLRightScrollEvent() {
    }
}
