/*
 * Single callback with no arguments; the implementer learns only that a click happened.
 */
package com.norbetor.android.map.event;

/**
 * 指南针点击监听。
 */
public interface OnFMCompassListener {
    void onCompassClick();
}
