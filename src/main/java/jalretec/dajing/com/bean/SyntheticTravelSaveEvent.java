/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package jalretec.dajing.com.bean;

public class SyntheticTravelSaveEvent {

}
