/*
 * Callback that receives an event code and the map it concerns.
 */
package com.norbetor.android.widget;

import com.norbetor.android.map.FMMap;

/**
 * 地图组件观察者；eventType 0为视图模式变化，1为楼层切换。
 */
public interface FMObserver {
    void action(byte eventType, FMMap map);
}
