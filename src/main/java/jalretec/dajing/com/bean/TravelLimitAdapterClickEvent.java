/*
 * Carries one scenicName string, passed in by the constructor unchanged.
 */
package jalretec.dajing.com.bean;

public class TravelLimitAdapterClickEvent {

    public String scenicName;

    public TravelLimitAdapterClickEvent(String scenicName) {
        this.scenicName = scenicName;

    }
}
