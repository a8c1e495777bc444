/*
 * Callback that receives the tap position in screen pixels, not in map coordinates.
 */
package com.norbetor.android.map.event;

/**
 * 地图点击监听（屏幕坐标）。
 */
public interface OnFMMapClickListener {
    void onMapClick(float x, float y);
}
