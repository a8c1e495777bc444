/*
 * Single-method handler that receives the gesture kind, its target, both motion events, and the
 * distance and velocity values in one call.
 */
package com.norbetor.android.map.event;

import android.view.MotionEvent;

/**
 * 手势处理接口，返回true表示已处理。
 */
public interface FMGestureHandler {
    boolean onGesture(FMGesture gesture, Object target, MotionEvent e1, MotionEvent e2,
                      float distanceX, float distanceY, float velocityX, float velocityY);
}
