/*
 * Wraps a boxed Boolean isSelected, which may therefore be null.
 */
package jalretec.dajing.com.bean;

public class TravelImageSelectedEvent {
    public Boolean isSelected;
    public TravelImageSelectedEvent(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
