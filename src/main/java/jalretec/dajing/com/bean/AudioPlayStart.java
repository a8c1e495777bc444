/*
 * A callback run while audio plays, used to start a timer.
 */
package jalretec.dajing.com.bean;

public interface AudioPlayStart {
    void audioPlayStart();//语音播放中开启定时器
}
