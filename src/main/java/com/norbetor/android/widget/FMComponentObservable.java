/*
 * Broadcasts view-mode and floor-switch events to registered widget observers, passing each one
 * the single map given at construction so it can read that map's current state.
 */
package com.norbetor.android.widget;

import android.view.View;

import com.norbetor.android.map.FMMap;

/**
 * 在视图模式或楼层切换时通知已注册的组件
 */
class FMComponentObservable extends FMObservable<FMObserver> {

    public static final byte EVENT_TYPE_VIEW_MODE = 0x00;
    public static final byte EVENT_TYPE_SWITCH_FLOOR = 0x01;
    private FMMap mMap;

    public FMComponentObservable(FMMap map) {
        mMap = map;
    }

    @Override
    public void notifyObservers(byte eventType) {
        for (int i = 0; i < mObserverList.size(); i++) {
            mObserverList.get(i).action(eventType, mMap);
        }
    }

    public void notifyObserversViewMode() {
        notifyObservers(EVENT_TYPE_VIEW_MODE);
    }

    public void notifyObserversSwitchFloor() {
        notifyObservers(EVENT_TYPE_SWITCH_FLOOR);
    }

    public void registerComponentObserver(View component) {
        // Views that do not implement FMObserver are ignored without notice.
        if (component instanceof FMObserver) {
            registerObserver((FMObserver) component);
        }
    }

    /**
     * Removes every observer at once; nothing here drops just one.
     */
    public void unRegisterComponetObserver() {
        mObserverList.clear();
    }

}
