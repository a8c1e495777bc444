/*
 * Carries a text string named trim and a selected index; note that the constructor takes trim
 * first.
 */
package jalretec.dajing.com.bean;

/**
 * 游话语音记录的事件传递
 */

public class RefersTravelAudioEvent {

    public int selectedIndex;

    public RefersTravelAudioEvent(String trim, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.trim = trim;
    }

    public String trim;
}
