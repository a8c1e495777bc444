/*
 * A callback run when audio playback ends, used to stop a timer.
 */
package jalretec.dajing.com.bean;

public interface AudioPlayCompletion {
    void audioPlayCompletion();//播放完毕后关闭定时器
}
