/*
 * Callback with one method, taking no arguments, that signals video playback start.
 */
package jalretec.dajing.com.bean;

public interface VideoPlayStart {
    void videoPlayStart();
}
