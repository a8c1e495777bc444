/*
 * Animates one value between two endpoints, a double, a map coordinate or a screen coordinate, or
 * a fling-style screen position, and reports each frame to the OnFMAnimationListener as previous
 * and current values. start does nothing until ofDouble, ofPosition or ofFlying has set values; it
 * then seeds the previous value and schedules update every 24 ms. update turns wall-clock time
 * into elapsed time, clamps the last frame to mDuration, and notifyFrame picks the branch from
 * valueClass. The tick after the final frame replays the pass, swapping endpoints in REVERSE, or
 * stops, and stop routes afterAnimation through a Handler.
 */
package com.norbetor.android.map.animator;

import android.os.Handler;
import android.os.Message;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

import java.util.TimerTask;

public final class FMValueAnimation extends FMAnimation {
    /* 是否为飞行模式 */
    private boolean flying;
    /**
     * 动画对应值对象类别
     */
    private Class valueClass;
    /**
     * 动画值数组
     */
    private Object[] values;
    /**
     * 用于回调动画结束
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs this
        // animation, which therefore needs one; afterAnimation posted by stop runs on that thread
        // instead of the timer's thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (null != mListener) {
                    mListener.afterAnimation(mName);
                }
            }
        }
    };
    /* Last frame rate duration*/
    private long lastGoingTime = 0;
    private FMMapCoord currentCoord = new FMMapCoord();           // 当前时间戳下对象地图坐标位置
    /**
     * initLastValue sets this to values[0] before the first frame, so the first previous value
     * reported is the start endpoint.
     */
    private FMMapCoord lastCoord = null;        // 上一次的帧数位置点
    private FMScreenCoord currentScreenCoord = new FMScreenCoord();   // 用于动画展示：当前时间戳下对象屏幕坐标位置
    private FMScreenCoord lastScreenCoord = null;       // 上一次的帧数位置坐标
    /**
     * The previous frame's double, reported as previousPosition with the next frame.
     */
    private double lastValue = 0.0f; // 上一次的帧数数值

    FMValueAnimation(String pName) {
        super(pName);
    }

    /**
     * 设置动画重复次数(小于0：无限次重复)
     *
     * @param pRepeatCount 默认为0
     * @return
     */
    public FMValueAnimation setRepeatCount(int pRepeatCount) {
        // Every negative count becomes -1, the marker update treats as endless; e.g. -5 becomes
        // -1.
        if (pRepeatCount < 0) {
            mRepeatCount = -1;
        } else {
            this.mRepeatCount = pRepeatCount;
        }
        return this;
    }

    /**
     * 设置动画重复模式：默认重头开始播放
     *
     * @param pRepeatMode
     * @return
     */
    public FMValueAnimation setRepeatMode(FMAnimationRepeatMode pRepeatMode) {
        // INFINITE also forces endless repetition; a later setRepeatCount still overrides the
        // count, and at replay INFINITE acts like RESTART.
        if (pRepeatMode == FMAnimationRepeatMode.INFINITE) {
            mRepeatCount = -1;
        }
        mRepeatMode = pRepeatMode;
        return this;
    }

    /**
     * 动画值设置
     *
     * @param pMin 区间下限
     * @param pMax 区间上限
     * @return
     */
    public FMValueAnimation ofDouble(double pMin, double pMax) {
        // A plain range clears flying, so an earlier ofFlying setup does not carry over.
        this.flying = false;
        this.valueClass = Double.class;
        values = new Object[]{pMin, pMax};
        return this;
    }

    /**
     * 动画值设置
     *
     * @param pMin 区间下限
     * @param pMax 区间上限
     * @return
     */
    public FMValueAnimation ofPosition(FMMapCoord pMin, FMMapCoord pMax) {
        this.flying = false;
        this.valueClass = FMMapCoord.class;
        values = new Object[]{pMin, pMax};
        return this;
    }

    /**
     * 动画值设置
     *
     * @param pMin 区间下限
     * @param pMax 区间上限
     * @return
     */
    public FMValueAnimation ofPosition(FMScreenCoord pMin, FMScreenCoord pMax) {
        this.flying = false;
        this.valueClass = FMScreenCoord.class;
        values = new Object[]{pMin, pMax};
        return this;
    }

    /**
     * 设置飞行模式 -- 用于快速位移适用
     *
     * @param pTakeOffPoint 起飞点
     * @param pVelocity     初速度
     * @return
     */
    public FMValueAnimation ofFlying(FMScreenCoord pTakeOffPoint, FMScreenCoord pVelocity) {
        this.flying = true;
        this.valueClass = FMScreenCoord.class;
        // The caller's velocity object is scaled in place, so passing the same object twice scales
        // it twice; e.g. (1000, -500) becomes (100, -50).
        pVelocity.x = FlyingFactor * pVelocity.x;
        pVelocity.y = FlyingFactor * pVelocity.y;
        // values[1] holds the scaled velocity rather than an end point; updateScreenCoord reads it
        // that way while flying is set.
        values = new Object[]{pTakeOffPoint, pVelocity};
        return this;
    }

    /**
     * 设置动画播放时间，默认800ms
     *
     * @param pDuration 单位：毫秒
     * @return
     */
    public FMValueAnimation setDuration(long pDuration) {
        // In ms; update compares elapsed wall-clock time against it.
        mDuration = pDuration;
        return this;
    }

    /**
     * 设置延时时间，默认无延时
     *
     * @param pDelayTime
     * @return
     */
    public FMValueAnimation setStartDelay(long pDelayTime) {
        // Used as the timer's initial delay; elapsed time is measured from the first tick, so the
        // delay is not part of the duration.
        mStartOffset = pDelayTime;
        return this;
    }

    @Override
    public void start() {
        // Ignored while running or before any value range has been set.
        if (isAnimating() || values == null || values.length == 0) {
            return;
        }
        // Seeds the previous value with values[0] so the first frame reports a move from the start
        // endpoint.
        initLastValue();
        //创建定时任务，相当于匿名线程
        mTask = new TimerTask() {
            @Override
            public void run() {
                update();
            }
        };
        //设置动画在运行中
        mStartTime = 0;
        mAnimating.set(true);
        // Ticks every 24 ms after mStartOffset ms; the flag was set just before so the first tick
        // is not discarded.
        TaskTimer.getTimer().scheduleAtFixedRate(mTask, mStartOffset, 24);

        //回调前置函数
        if (null != mListener) {
            mListener.beforeAnimation(mName);
        }
    }

    @Override
    protected void update() {
        if (!isAnimating()) {
            return;
        }
        // first time
        if (mStartTime == 0) {
            mStartTime = System.currentTimeMillis();
        }
        mGoingTime = System.currentTimeMillis() - mStartTime;
        // If set too small time, there will be no animation
        if (mGoingTime < 3) {
            // E.g. a first tick 0 ms after mStartTime is drawn as if 3 ms had passed.
            mGoingTime = 3;
        }
        // Finishing takes two ticks: the first at or past mDuration is drawn exactly at mDuration,
        // and only the next one, seeing lastGoingTime at the duration, replays or stops. E.g. for
        // 800 ms with ticks at 792 and 816, 816 is drawn as 800 and the following tick ends the
        // pass.
        if (mGoingTime >= mDuration) {
            if (lastGoingTime >= mDuration) {
                // A positive count is spent one per replay, -1 repeats endlessly and 0 ends the
                // run.
                if (mRepeatCount > 0) {
                    mRepeatCount--;
                    restartRepeat();
                } else if (mRepeatCount == -1) {   //-1 for infinite repeat
                    restartRepeat();
                } else {
                    //play animation end.
                    stop();
                }
                // The replay or stop tick draws nothing.
                return;
            } else {
                //reset to duration
                mGoingTime = mDuration;
            }
        }
        //call update listener to draw the next animation frame
        if (values.length == 2) {
            notifyFrame();
        }

        lastGoingTime = mGoingTime;
    }

    @Override
    public void stop() {
        // 避免重复触发stop行为
        if (!isAnimating()) return;
        mAnimating.set(false);
        if (null != mTask) {
            mTask.cancel();
            TaskTimer.getTimer().purge();
            mTask = null;
        }
        // afterAnimation is posted rather than called here because stop can run on the timer's
        // thread from update.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void destroy() {
        // handleMessage reads mListener only when the message is delivered, so once it is cleared
        // here the completion callback is skipped.
        stop();
        mListener = null;
    }

    /**
     * 根据动画值类别更新当前帧
     */
    private void notifyFrame() {
        // Without a listener no frame is computed, so the previous values are not advanced either.
        if (mListener == null) {
            return;
        }

        // Any valueClass other than the two coordinate classes is treated as Double.
        if (valueClass.equals(FMMapCoord.class)) {
            updateMapCoord();
        } else if (valueClass.equals(FMScreenCoord.class)) {
            updateScreenCoord();
        } else {
            updateDouble();
        }
    }

    /**
     * 内部调用方法：更新坐标变量
     */
    private void updateMapCoord() {
        FMMapCoord minCoord = (FMMapCoord) values[0];
        FMMapCoord maxCoord = (FMMapCoord) values[1];
        // Each axis, z included, starts at values[0] and changes by values[1] minus values[0] as
        // mGoingTime runs to mDuration.
        currentCoord.x = mInterpolator.getInterpolatedValue(mGoingTime, minCoord.x, maxCoord.x - minCoord.x, mDuration);
        currentCoord.y = mInterpolator.getInterpolatedValue(mGoingTime, minCoord.y, maxCoord.y - minCoord.y, mDuration);
        currentCoord.z = mInterpolator.getInterpolatedValue(mGoingTime, minCoord.z, maxCoord.z - minCoord.z, mDuration);
        if (null != mListener) {
            mListener.updateAnimationFrame(mName, lastCoord.clone(), currentCoord.clone());
        }
        // The current frame becomes the previous one for the next tick.
        lastCoord = currentCoord.clone();
    }

    /**
     * 内部调用方法：更新屏幕坐标变量
     */
    private void updateScreenCoord() {
        double dinx, diny;
        FMScreenCoord minCoord = (FMScreenCoord) values[0];
        FMScreenCoord maxCoord = (FMScreenCoord) values[1];
        // The interpolators defined alongside this class return the begin value for a change of 0,
        // so dinx and diny equal the scaled velocity and motion is linear; e.g. takeoff (100, 100)
        // with velocity (100, -50) is at (140, 80) after 400 ms.
        if (flying) {   //fliying recalc
            dinx = -(mInterpolator.getInterpolatedValue(mGoingTime, -maxCoord.x, 0, mDuration));
            diny = -(mInterpolator.getInterpolatedValue(mGoingTime, -maxCoord.y, 0, mDuration));
            currentScreenCoord.x = (float) (minCoord.x + dinx * mGoingTime / 1000);
            currentScreenCoord.y = (float) (minCoord.y + diny * mGoingTime / 1000);
        } else {
            // Outside flying mode x and y interpolate from values[0] to values[1] as map
            // coordinates do, without z.
            dinx = mInterpolator.getInterpolatedValue(mGoingTime, minCoord.x, maxCoord.x - minCoord.x, mDuration);
            diny = mInterpolator.getInterpolatedValue(mGoingTime, minCoord.y, maxCoord.y - minCoord.y, mDuration);
            currentScreenCoord.x = (float) dinx;
            currentScreenCoord.y = (float) diny;
        }
        if (null != mListener) {
            mListener.updateAnimationFrame(mName, lastScreenCoord.clone(), currentScreenCoord.clone());
        }
        lastScreenCoord = currentScreenCoord.clone();
    }

    /**
     * 内部调用方法：更新数值变量
     */
    private void updateDouble() {
        Double minVal = (Double) values[0];
        Double maxVal = (Double) values[1];
        // In REVERSE mode restartRepeat swaps the endpoints, so a 0..1 range runs 1..0 on every
        // other pass.
        double newValue = mInterpolator.getInterpolatedValue(mGoingTime, minVal, maxVal - minVal, mDuration);
        if (null != mListener) {
            mListener.updateAnimationFrame(mName, lastValue, newValue);
        }
        lastValue = newValue;
    }

    /**
     * 内部调用方法：处理动画重播
     */
    private void restartRepeat() {
        // Restarting the clock makes the next tick begin a new pass near zero elapsed time.
        mStartTime = System.currentTimeMillis();

        // REVERSE swaps the endpoints in place so the next pass runs back from the old end; the
        // previous value is not reseeded.
        if (mRepeatMode == FMAnimationRepeatMode.REVERSE) {
            if (values.length <= 2) {
                Object tmp = values[0];
                values[0] = values[1];
                values[1] = tmp;
            }
        } else {
            // RESTART and INFINITE reseed the previous value with values[0], so the first frame of
            // the new pass reports its move from the start endpoint.
            if (values.length <= 2) {
                initLastValue();
            }
        }
    }

    /**
     * 内部调用方法：初始化最后数值对象
     */
    private void initLastValue() {
        // An identity comparison works because the value setters assign these class literals; map
        // coordinates fall through to the last branch.
        if (valueClass == Double.class) {
            //double
            lastValue = (Double) values[0];
        } else if (valueClass == FMScreenCoord.class) {
            lastScreenCoord = (FMScreenCoord) values[0];
        } else {
            lastCoord = (FMMapCoord) values[0];
        }
    }

}
