/*
 * Cubic ease-out interpolator that forwards time, start value, change and duration to
 * JniEase.Cubic_out, returning the start value when the change is zero.
 */
package com.norbetor.android.map.animator;

/**
 * 快速启动并逐渐减速的解释器
 */
public class FMDecelerateInterpolator extends FMInterpolator {
    
    @Override
    public double getInterpolatedValue(double pTime, double pBeginValue, double pChangeValue, double pDuration) {
        if (pChangeValue == 0) return pBeginValue;
        return JniEase.Cubic_out(pTime, pBeginValue, pChangeValue, pDuration);
    }
}
