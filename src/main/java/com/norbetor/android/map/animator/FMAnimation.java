/*
 * Abstract base for timer-driven animations, holding the timing fields, repeat settings,
 * interpolator and listener that subclasses read while their update runs from a TimerTask. In the
 * subclasses here, start schedules mTask and sets mAnimating, and update turns elapsed time into a
 * frame through mInterpolator. stop cancels the task and reports completion. Listener callbacks
 * frame one run: beforeAnimation on start, updateAnimationFrame per frame, afterAnimation when it
 * ends.
 */
package com.norbetor.android.map.animator;

import com.norbetor.android.utils.FMLog;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 动画基类
 */
public abstract class FMAnimation {
   /**
    * Scales a fling velocity before it becomes a flying animation's speed;
    * FMValueAnimation.ofFlying multiplies both velocity components by it, so 2000 becomes 200.
    */
   protected static final float FlyingFactor = 0.1f;      /* 投掷距离抽象系数 */

    /**
     * Milliseconds for one pass; interpolators receive it as their duration argument, and
     * FMPathAnimation overwrites it for each segment.
     */
    protected long mDuration = 800; /** 动画时长：默认 800ms */
    protected long mStartOffset = 0;/** 启动偏移动画时长：默认 不偏移 */
    /**
     * Wall-clock timestamp in ms at which the current pass began; zero means the first tick has
     * not set it yet.
     */
    protected long mStartTime = 0;  /** 动画运行起始时间 */
    protected long mGoingTime = 0;  /** 动画运行时间 */
    /**
     * Remaining repeats: each replay spends one from a positive count, and -1 marks endless
     * repetition.
     */
    protected int mRepeatCount = 0; /** 动画重复次数 */
    protected FMAnimationRepeatMode mRepeatMode = FMAnimationRepeatMode.RESTART; /** 动画重复模式 */
    protected String mName;  /** 动画唯一标识名称*/
    /**
     * Atomic because start and stop write it while update, running from a TimerTask on the timer's
     * thread, reads it on every tick.
     */
    protected AtomicBoolean mAnimating = new AtomicBoolean(false);  /** 动画运行状态：默认不运行 */
    protected OnFMAnimationListener mListener;  /** 动画监听 */
    protected FMInterpolator mInterpolator; /** 动画插值器 */
    /**
     * Kept so stop can cancel the scheduled ticks.
     */
    protected TimerTask mTask;  /** 处理动画窗口心跳任务 */

    public FMAnimation(String pName) {
        mName = pName;
        // Linear interpolation stays in effect until setInterpolator replaces it.
        mInterpolator = new FMLinearInterpolator();
    }

    /**
     * 设置动画插值器
     *
     * @param pInterpolator
     * @return
     */
    public final FMAnimation setInterpolator(FMInterpolator pInterpolator) {
        mInterpolator = pInterpolator;
        return this;
    }

    /**
     * 设置动画插值器，通过类创建新的插值器实例
     *
     * @param pInterpolatorClass 如：FMAccelerateInterpolator.class
     * @return
     */
    public final FMAnimation setInterpolator(Class<? extends FMInterpolator> pInterpolatorClass) {
        // Instantiates the class through its no-arg constructor; if that fails the error is logged
        // and the previous interpolator is kept.
        try {
            mInterpolator = (FMInterpolator) Class
                    .forName(pInterpolatorClass.getName()).newInstance();
        } catch (InstantiationException e) {
            FMLog.le("FMAnimation#setInterpolator", e.getMessage());
        } catch (IllegalAccessException e) {
            FMLog.le("FMAnimation#setInterpolator", e.getMessage());
        } catch (ClassNotFoundException e) {
            FMLog.le("FMAnimation#setInterpolator", e.getMessage());
        }
        return this;
    }

    /**
     * 获取当前动画插值器
     *
     * @return
     */
    public final FMInterpolator getInterpolator() {
        return mInterpolator;
    }

    /**
     * 设置动画侦听器
     *
     * @param pListener
     */
    public final void setOnFMAnimationListener(OnFMAnimationListener pListener) {
        mListener = pListener;
    }

    /**
     * 获取当前动画监听
     *
     * @return
     */
    public final OnFMAnimationListener getOnFMAnimationListener() {
        return mListener;
    }

    /**
     * 获取动画名称
     *
     * @return
     */
    public final String getName() {
        return mName;
    }

    /**
     * 启动动画
     */
    public abstract void start();

    /**
     * 更新动画运行状态及位置，不要手动调用此方法，应该由内部定时任务调用
     */
    protected abstract void update();

    /**
     * 关闭动画
     */
    public abstract void stop();

    /**
     * 释放动画资源
     */
    protected void destroy() {
    }

    /**
     * 获取当前动画运行状态
     *
     * @return
     */
    public final boolean isAnimating() {
        return mAnimating.get();
    }

    /**
     * Only FMValueAnimation.setRepeatMode handles INFINITE specially, turning it into a repeat
     * count of -1; at replay FMValueAnimation treats it like RESTART, while FMPathAnimation treats
     * every non-RESTART mode as reversing.
     */
    public enum FMAnimationRepeatMode {
        /** 重新开始播放，类似循环播放 */
        RESTART,
        /** 反向，重复播放 */
        REVERSE,
        /** 无限次数重复播放 */
        INFINITE
    }

    /**
     * 非地图动画事件侦听
     */
    public interface OnFMAnimationListener{
        /**
         * 动画运行前调用此方法
         *
         * @param pAnimName 动画唯一名称
         */
        void beforeAnimation(String pAnimName);

        /**
         * 帧更新回调（动画接口）
         *
         * @param pAnimName        动画唯一名称
         * @param previousPosition 之前的位置：可以是坐标、像素或者角度值等，由动画接口决定
         * @param currentPosition  当前位置：可以是坐标、像素或者角度值等，由动画接口决定
         */
        void updateAnimationFrame(String pAnimName, Object previousPosition, Object currentPosition);

        /**
         * 动画完成后调用此方法
         *
         * @param pAnimName 动画唯一名称
         */
        void afterAnimation(String pAnimName);
    }
}
