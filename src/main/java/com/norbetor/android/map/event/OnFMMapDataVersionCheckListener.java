/*
 * Callback that reports a version check as an error code plus the version number.
 */
package com.norbetor.android.map.event;

/**
 * 地图数据版本检查结果，errorCode为0表示成功。
 */
public interface OnFMMapDataVersionCheckListener {
    void onMapDataCheck(int errorCode, int version);
}
