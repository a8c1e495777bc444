/*
 * Carries one int index, fixed by the constructor, with no behavior.
 */
package jalretec.dajing.com.bean;

public class SuggestMessageFastReplyEvent {

    public int index;

    public SuggestMessageFastReplyEvent(int index) {
        this.index = index;
    }
}
