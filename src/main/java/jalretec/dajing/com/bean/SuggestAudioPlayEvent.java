/*
 * Has no fields; an instance carries meaning only through its type.
 */
package jalretec.dajing.com.bean;

public class SuggestAudioPlayEvent {
}
