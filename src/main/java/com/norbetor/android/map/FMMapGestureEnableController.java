/*
 * Holds two flags, a master map-gesture switch and a tilt switch, both on by default. Every
 * gesture query is derived from the master switch, and tilt needs both flags.
 */
package com.norbetor.android.map;

/**
 * 地图手势开关；setEnableMapGesture关闭时所有地图手势都不响应。
 */
public class FMMapGestureEnableController {
    private boolean enableMapGesture = true;
    private boolean enableMapTilt = true;

    public FMMapGestureEnableController() {
    }

    public void setEnableMapGesture(boolean enable) {
        this.enableMapGesture = enable;
    }

    public void setEnableMapTilt(boolean enable) {
        this.enableMapTilt = enable;
    }

    public boolean isEnableMapGesture() {
        return enableMapGesture;
    }

    /**
     * True only when both flags are true. Turning the master off disables tilt without clearing
     * its own flag, so switching the master back on restores the earlier tilt setting.
     */
    public boolean isEnableMapTilt() {
        return enableMapGesture && enableMapTilt;
    }

    public boolean isEnableMapDoubleTap() {
        return enableMapGesture;
    }

    public boolean isEnableMapDrag() {
        return enableMapGesture;
    }

    public boolean isEnableMapLongPress() {
        return enableMapGesture;
    }

    public boolean isEnableMapRotate() {
        return enableMapGesture;
    }

    public boolean isEnableMapScale() {
        return enableMapGesture;
    }

    public boolean isEnableMapSingleTap() {
        return enableMapGesture;
    }

    public boolean isEnableMapSwipe() {
        return enableMapGesture;
    }
}
