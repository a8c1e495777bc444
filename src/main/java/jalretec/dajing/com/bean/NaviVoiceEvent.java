/*
 * Holds a boxed Boolean, so openVoice may be null, and unboxing a null value throws
 * NullPointerException.
 */
package jalretec.dajing.com.bean;

public class NaviVoiceEvent {
    public Boolean openVoice;
    public NaviVoiceEvent(Boolean openVoice) {
        this.openVoice=openVoice;
    }
}
