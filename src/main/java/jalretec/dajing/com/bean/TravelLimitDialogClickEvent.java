/*
 * Same shape as TravelLimitAdapterClickEvent: a single public scenicName string.
 */
package jalretec.dajing.com.bean;

public class TravelLimitDialogClickEvent {

    public String scenicName;

    public TravelLimitDialogClickEvent(String scenicName) {
        this.scenicName = scenicName;

    }
}
