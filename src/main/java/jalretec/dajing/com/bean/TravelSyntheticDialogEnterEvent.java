/*
 * Carries one travelName string, taken unchanged from its constructor.
 */
package jalretec.dajing.com.bean;

public class TravelSyntheticDialogEnterEvent {

    public String travelName;


    public TravelSyntheticDialogEnterEvent(String travelName) {
        this.travelName = travelName;
    }
}
