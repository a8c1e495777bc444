/*
 * Bounce ease-out interpolator that forwards time, start value, change and duration to
 * JniEase.Bounce_out, returning the start value when the change is zero.
 */
package com.norbetor.android.map.animator;

/**
 * 反弹逐渐回归并在结束时固定在最终值并跳跃的解释器
 */
public class FMBounceInterpolator extends FMInterpolator {
    
    @Override
    public double getInterpolatedValue(double pTime, double pBeginValue, double pChangeValue, double pDuration) {
        if (pChangeValue == 0) return pBeginValue;
        return JniEase.Bounce_out(pTime, pBeginValue, pChangeValue, pDuration);
    }
}
