/*
 * Same shape as NaviVedioEvent: one public boolean isPlay, set at construction.
 */
package jalretec.dajing.com.bean;

public class NaviVedioPlayEvent {
    public boolean isPlay;
    public NaviVedioPlayEvent(boolean isPlay) {
        this.isPlay=isPlay;
    }
}
