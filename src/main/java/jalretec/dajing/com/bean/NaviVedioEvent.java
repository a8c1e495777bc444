/*
 * Carries one public boolean, isPlay, which the constructor sets first.
 */
package jalretec.dajing.com.bean;

public class NaviVedioEvent {
    public boolean isPlay;
    public NaviVedioEvent(boolean isPlay) {
        this.isPlay=isPlay;
    }
}
