/*
 * Callback with one method, taking no arguments, that signals a video playback error.
 */
package jalretec.dajing.com.bean;

/**
 * 视频播放出错监听
 **/
public interface VideoPlayError {
    void videoPlayError();
}
