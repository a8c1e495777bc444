/*
 * Base class that holds registered observers for subclasses to notify by event code.
 */
package com.norbetor.android.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 被观察者基类：保存已注册的观察者，由子类决定如何通知。
 */
public abstract class FMObservable<T> {

    protected List<T> mObserverList = new ArrayList<T>();

    public void registerObserver(T observer) {
        // Null observers and observers already in the list are skipped, so no observer appears
        // twice.
        if (observer != null && !mObserverList.contains(observer)) {
            mObserverList.add(observer);
        }
    }

    public abstract void notifyObservers(byte eventType);
}
