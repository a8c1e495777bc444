/*
 * Pair of callbacks that bracket an animation, one at its start and one at its end.
 */
package com.norbetor.android.map.event;

/**
 * 动画开始与结束事件。
 */
public interface OnFMAnimationEvent {
    void onAnimationStart();

    void onAnimationEnd();
}
