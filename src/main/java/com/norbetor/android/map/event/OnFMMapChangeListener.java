/*
 * Single callback that receives the FMMap involved in the change.
 */
package com.norbetor.android.map.event;

import com.norbetor.android.map.FMMap;

/**
 * 地图切换监听。
 */
public interface OnFMMapChangeListener {
    void onMapChange(FMMap map);
}
