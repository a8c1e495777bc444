/*
 * Gesture kinds passed to FMGestureHandler.onGesture to tell the handler which gesture fired.
 */
package com.norbetor.android.map.event;

/**
 * 地图手势类型。
 */
public enum FMGesture {
    SINGLETAP,
    DOUBLETAP,
    LONGPRESS,
    SWIPE
}
