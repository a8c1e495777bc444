/*
 * Interpolator that forwards time, start value, change and duration to JniEase.Linear_inOut,
 * returning the start value when the change is zero.
 */
package com.norbetor.android.map.animator;

/**
 * 恒定速度插值
 */
public final class FMLinearInterpolator extends FMInterpolator {
    
    @Override
    public double getInterpolatedValue(double pTime, double pBeginValue, double pChangeValue, double pDuration) {
        if (pChangeValue == 0) return pBeginValue;
        return JniEase.Linear_inOut(pTime, pBeginValue, pChangeValue, pDuration);
    }

}
