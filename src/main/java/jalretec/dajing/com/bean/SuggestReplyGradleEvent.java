/*
 * Wraps a single int is_qx, set once through the constructor.
 */
package jalretec.dajing.com.bean;

public class SuggestReplyGradleEvent {
    public int is_qx;

    public SuggestReplyGradleEvent(int is_qx) {
        this.is_qx = is_qx;
    }
}
