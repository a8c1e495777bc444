/*
 * Callback that receives the long-press position in screen pixel coordinates.
 */
package com.norbetor.android.map.event;

/**
 * 地图长按监听（屏幕坐标）。
 */
public interface OnFMMapLongPressListener {
    void onMapLongPress(float x, float y);
}
