/*
 * Cubic ease-in-out interpolator that forwards time, start value, change and duration to
 * JniEase.Cubic_inOut, returning the start value when the change is zero.
 */
package com.norbetor.android.map.animator;

/**
 * 此类是加速减速插值器，使用三次缓动曲线
 * 开始时缓慢增加，中间较快，而结束时缓慢变慢
 */
public class FMAccelerateDecelerateInterpolator extends FMInterpolator {
    
    @Override
    public double getInterpolatedValue(double pTime, double pBeginValue, double pChangeValue, double pDuration) {
        if (pChangeValue == 0) return pBeginValue;
        return JniEase.Cubic_inOut(pTime, pBeginValue, pChangeValue, pDuration);
    }
}
