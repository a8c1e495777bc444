/*
 * Reports every layer gesture as enabled: each of the four queries returns true, and the class has
 * no state or setters.
 */
package com.norbetor.android.map;

/**
 * 图层手势开关，默认全部开启。
 */
public class FMLayerGestureEnableController {

    public FMLayerGestureEnableController() {
    }

    public boolean isEnableLayerDoubleTap() {
        return true;
    }

    public boolean isEnableLayerLongPress() {
        return true;
    }

    public boolean isEnableLayerSingleTap() {
        return true;
    }

    public boolean isEnableLayerSwipe() {
        return true;
    }
}
