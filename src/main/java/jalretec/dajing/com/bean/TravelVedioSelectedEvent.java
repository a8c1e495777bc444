/*
 * Carries a boxed, possibly null, Boolean isSelected and an int index for one item.
 */
package jalretec.dajing.com.bean;

public class TravelVedioSelectedEvent {

    public Boolean isSelected;
    public int index;

    public TravelVedioSelectedEvent(Boolean isSelected, int index) {
        this.isSelected = isSelected;
        this.index = index;
    }
}
