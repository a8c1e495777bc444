/*
 * Carries two booleans, isPlay and isreplay, fixed when the event is built.
 */
package jalretec.dajing.com.bean;

//播放点击
public class VideoIsPlayEvent {
    public boolean isPlay;
    public boolean isreplay;
    public VideoIsPlayEvent(boolean isPlay, boolean isreplay) {
        this.isPlay = isPlay;
        this.isreplay = isreplay;
    }
}
