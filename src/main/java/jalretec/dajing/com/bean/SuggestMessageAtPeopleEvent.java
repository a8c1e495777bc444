/*
 * Carries one int index given to the constructor, with no bounds check made.
 */
package jalretec.dajing.com.bean;

public class SuggestMessageAtPeopleEvent {
    public int index;

    public SuggestMessageAtPeopleEvent(int index) {
        this.index = index;
    }
}
