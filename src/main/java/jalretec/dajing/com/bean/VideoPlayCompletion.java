/*
 * Callback with one method, taking no arguments, that signals video playback completion.
 */
package jalretec.dajing.com.bean;

/**
 * 视频播放完成监听
 **/
public interface VideoPlayCompletion {
    void videoPlayCompletion();
}
