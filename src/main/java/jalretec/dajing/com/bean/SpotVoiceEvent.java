/*
 * openVoice is a boxed Boolean, so it may be null, and unboxing a null throws
 * NullPointerException.
 */
package jalretec.dajing.com.bean;

public class SpotVoiceEvent {
    public Boolean openVoice;

    public SpotVoiceEvent(Boolean openVoice) {
        this.openVoice = openVoice;
    }
}
