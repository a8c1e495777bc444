/*
 * An empty marker type: instances carry no data beyond their class.
 */
package jalretec.dajing.com.bean;

public class SuggestMessageSecondAudioPlayEvent {

}
