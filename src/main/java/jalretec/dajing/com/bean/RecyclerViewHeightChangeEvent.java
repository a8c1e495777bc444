/*
 * Carries a single isOpen flag, set once by the constructor.
 */
package jalretec.dajing.com.bean;

public class RecyclerViewHeightChangeEvent {
    public RecyclerViewHeightChangeEvent(boolean isOpen){
        this.isOpen = isOpen;
    }
    public boolean isOpen;
}
