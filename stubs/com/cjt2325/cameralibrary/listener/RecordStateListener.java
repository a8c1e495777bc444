/*
 * Stand-in for com.cjt2325.cameralibrary.listener.RecordStateListener (CameraView library, not served by any
 * registry here).
 */
package com.cjt2325.cameralibrary.listener;

public interface RecordStateListener {
    void recordStart();

    void recordEnd(long time);

    void recordCancel();

    void recordShort(long time);

    void takePictures();
}
