/*
 * Two callbacks with no arguments that bracket a floor switch.
 */
package com.norbetor.android.map.event;

/**
 * 楼层切换前后事件。
 */
public interface OnFMSwitchGroupListener {
    void beforeGroupChanged();

    void afterGroupChanged();
}
