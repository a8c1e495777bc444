package com.norbetor.android.map.animator;

/**
 * 动画插值器基类：由时间求出当前值。
 */
public abstract class FMInterpolator {

    public FMInterpolator() {
    }

    /**
     * @param time     已进行的时间
     * @param begin    起始值
     * @param change   变化量（终值 - 起始值）
     * @param duration 总时长
     * @return 当前值
     */
    public abstract double getInterpolatedValue(double time, double begin, double change, double duration);
}
