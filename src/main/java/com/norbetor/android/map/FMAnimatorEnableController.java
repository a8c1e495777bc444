/*
 * Always reports gesture animation as enabled; the class has no state or setter to change it.
 */
package com.norbetor.android.map;

/**
 * 手势动画开关，默认开启。
 */
public class FMAnimatorEnableController {

    public FMAnimatorEnableController() {
    }

    public boolean isEnableGestureAnimating() {
        return true;
    }
}
