/*
 * Cubic ease-in interpolator that forwards time, start value, change and duration to
 * JniEase.Cubic_in, returning the start value when the change is zero.
 */
package com.norbetor.android.map.animator;

/**
 * 从零速度开始并逐渐加速的插值器
 */
public class FMAccelerateInterpolator extends FMInterpolator {
    
    @Override
    public double getInterpolatedValue(double pTime, double pBeginValue, double pChangeValue, double pDuration) {
        if (pChangeValue == 0) return pBeginValue;
        return JniEase.Cubic_in(pTime, pBeginValue, pChangeValue, pDuration);
    }
    
}
