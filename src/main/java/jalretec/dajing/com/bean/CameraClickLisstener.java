/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package jalretec.dajing.com.bean;

public interface CameraClickLisstener {
    void cameraClickLisstener();
}
