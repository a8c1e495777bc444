package com.norbetor.android.map.event;

/**
 * 地图相机变化监听（由内核回调）。
 */
public interface OnFMCameraChangedListener {
}
