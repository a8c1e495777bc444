/*
 * Carries one int index, set by the constructor and publicly readable.
 */
package jalretec.dajing.com.bean;

/**
 *接收到语音消息人播放事件
 */
public class PublicNotificationAudioPlayEvent {
    public PublicNotificationAudioPlayEvent(int index) {
        this.index = index;
    }
    public int index;
}
