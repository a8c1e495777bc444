/*
 * Moves a point along a polyline of FMMapCoord points one segment at a time, interpolating its
 * position and a heading angle and passing both to an OnFMPathAnimationUpdateListener on each
 * timer tick. start loads the first segment and schedules update every 30 ms. update measures time
 * spent in the current segment and, once that exceeds the segment's duration, steps index by
 * direction and loads the next segment. Each segment's duration is its larger axis distance
 * divided by speed, and adjustAngle folds angle changes across 0/360. handleRepeat restarts or
 * reverses the run when index leaves 0..lastIndex, and stop resets the traversal state.
 */
package com.norbetor.android.map.animator;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * 路径动画类：应用于地图外的路径动画
 */
final class FMPathAnimation extends FMAnimation {
    /**
     * 动画组件更新侦听器
     */
    private OnFMPathAnimationUpdateListener updateListener;
    /**
     * 路径坐标组
     */
    private ArrayList<FMMapCoord> coords;
    /**
     * 角度值数组：与路径坐标组一一对应
     */
    private double[] values;

    /**
     * Endpoints of the segment being animated: coords[index] and its neighbour in the current
     * direction.
     */
    private FMMapCoord fromCoord;
    private FMMapCoord toCoord;
    /**
     * Headings at the two ends of the segment; adjustAngle may shift either one by 360 to shorten
     * the turn.
     */
    private double fromValue;
    private double toValue;
    /**
     * 移动速度（每秒）
     */
    private float speed;
    /**
     * 移动方向
     */
    private int direction = 1;
    /**
     * Index of the segment's starting coordinate; lastIndex is the index of the final coordinate,
     * coords.size() - 1.
     */
    private int index;
    private int lastIndex;
    /**
     * Start time of the current segment; zero makes the next tick take the current time as that
     * start.
     */
    private long lastTime;
    /**
     * One object is reused for every frame and handed to the listener as is, so a listener that
     * keeps it sees it change on later ticks.
     */
    private FMMapCoord position = new FMMapCoord();
    /**
     * Per-segment changes in x, y and angle, passed to the interpolator as its change value.
     */
    private double deltaX;
    private double deltaY;
    private double deltaValue;


    @Override
    public void start() {
        // A running animation is left alone; traversal state is only reset for a fresh run.
        if (mAnimating.get()) {
            return;
        }
        lastTime = 0;
        index = 0;

        // Needs at least two coords, since the first segment reads index 1.
        if (coords.size() < 2 || values.length == 0) {
            return;
        }

        lastIndex = coords.size() - 1;

        fromCoord = coords.get(index);
        toCoord = coords.get(index + 1);

        // The first segment's heading runs from 0 to values[0]; each later segment i runs from
        // values[i - 1] to values[i], so values[i] is the heading at the end of segment i.
        fromValue = 0;
        toValue = values[index];
        // Duration in ms is the larger axis distance divided by speed, times 1000; e.g. a segment
        // 30 wide and 40 tall at speed 20 lasts 40 / 20 * 1000 = 2000 ms.
        mDuration = (long) (segmentDistance() / speed * 1000d);


        FMLog.le("FMPathAnimation", "mDuration: " + mDuration);

        deltaX = toCoord.x - fromCoord.x;
        deltaY = toCoord.y - fromCoord.y;

        deltaValue = toValue - fromValue;
        // adjustAngle can rewrite fromValue or toValue as well as returning the folded delta, so
        // it must run after both ends are set.
        deltaValue = adjustAngle(deltaValue);

        //创建定时任务，相当于匿名线程
        mTask = new TimerTask() {
            @Override
            public void run() {
                update();
            }
        };

        //设置动画在运行中
        mAnimating.set(true);
        TaskTimer.getTimer().scheduleAtFixedRate(mTask, mStartOffset, 30);

        //回调前置函数
        if (getOnFMAnimationListener() != null) {
            getOnFMAnimationListener().beforeAnimation(mName);
        }
    }

    @Override
    protected void update() {
        // Ticks that arrive after stop has cleared the flag do nothing.
        if (!isAnimating()) {
            return;
        }

        // The clock starts on the first tick rather than in start, so mStartOffset does not count
        // toward the first segment's elapsed time.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        }
        long going = System.currentTimeMillis() - lastTime;

        // When index has passed either end, handleRepeat restarts, reverses or stops the run, and
        // this tick draws nothing.
        if (handleRepeat()) {
            return;
        }
        // The segment is over: its end heading becomes the next start heading and index steps one
        // coordinate in the current direction.
        if (going > mDuration) {
            //当前段结束了
            fromValue = values[index];
            index += direction;

            //到达最后一段
            if (index >= lastIndex && direction > 0
                    || index <= 0 && direction < 0) {
                // At the last coordinate in the travel direction no next segment is loaded; only
                // the clock is reset and index stays there.
                lastTime = System.currentTimeMillis();
                return;
            }

            // The next segment goes from coords[index] to coords[index + direction], turning from
            // the previous end heading toward values[index].
            toValue = values[index];

            fromCoord = coords.get(index);
            toCoord = coords.get(index + direction);
            mDuration = (long) (segmentDistance() / speed * 1000d);
            FMLog.le("FMPathAnimation", "mDuration: " + mDuration);

            deltaX = toCoord.x - fromCoord.x;
            deltaY = toCoord.y - fromCoord.y;

            deltaValue = toValue - fromValue;
            deltaValue = adjustAngle(deltaValue);

            // Restarting the clock makes the next tick begin the new segment at an elapsed time
            // near zero.
            lastTime = System.currentTimeMillis();
            return;
        }

        // Each axis starts at fromCoord and is given its segment delta, with going running from 0
        // up to mDuration.
        position.x = mInterpolator.getInterpolatedValue(going, fromCoord.x, deltaX, mDuration);
        position.y = mInterpolator.getInterpolatedValue(going, fromCoord.y, deltaY, mDuration);

        float angle = (float) mInterpolator.getInterpolatedValue(going, fromValue, deltaValue, mDuration);
        // When travelling backwards the interpolated heading is negated before it is reported.
        if (direction < 0) {
            angle = -angle;
        }

        // The listener is called on the timer's thread, not the thread that called start.
        if (updateListener != null) {
            updateListener.update(position, angle);
        }
    }

    @Override
    public void stop() {
        // Clearing the flag first makes every later tick return at once.
        mAnimating.set(false);

        // direction is reset only here, not in start, so a later start again walks forward from
        // the first coordinate.
        lastTime = 0;
        lastIndex = 0;
        index = 0;
        direction = 1;


        //停止定时任务
        if (mTask != null) {
            mTask.cancel();
            // purge drops the cancelled task from the timer's queue.
            TaskTimer.getTimer().purge();
            mTask = null;
        }

        //回调后置函数
        if (getOnFMAnimationListener() != null) {
            // afterAnimation is called directly on the thread running stop, which is the timer's
            // thread when handleRepeat ends the run.
            getOnFMAnimationListener().afterAnimation(mName);
        }
    }

    @Override
    public void destroy() {
        // With the coordinates cleared, a later start returns at its size check without scheduling
        // anything.
        values = new double[0];
        coords.clear();
    }

    /**
     * 准备下一段位移
     */
    private void prepareSegment() {
        // Used by handleRepeat after it has set index and direction; unlike the advance in update,
        // both headings come straight from values at the segment's two ends.
        fromCoord = coords.get(index);
        toCoord = coords.get(index + direction);

        fromValue = values[index];
        toValue = values[index + direction];

        mDuration = (long) (segmentDistance() / speed * 1000d);

        deltaX = toCoord.x - fromCoord.x;
        deltaY = toCoord.y - fromCoord.y;

        deltaValue = toValue - fromValue;
        deltaValue = adjustAngle(deltaValue);

        lastTime = System.currentTimeMillis();
    }

    /**
     * 初始化第一段位移
     */
    private void startFirstSegment() {
        // handleRepeat sets direction to 1 before calling this; the headings run from values[0] to
        // values[1], not from 0 as in start.
        index = 0;

        fromCoord = coords.get(index);
        toCoord = coords.get(index + 1);

        fromValue = values[index];
        toValue = values[index + 1];

        mDuration = (long) (segmentDistance() / speed * 1000d);

        deltaX = toCoord.x - fromCoord.x;
        deltaY = toCoord.y - fromCoord.y;

        deltaValue = toValue - fromValue;
        deltaValue = adjustAngle(deltaValue);

        lastTime = System.currentTimeMillis();
    }

    /**
     * 调整角度变化，使经过默认角度时平滑过渡
     *
     * @param deltaValue
     * @return
     */
    private double adjustAngle(double deltaValue) {
        // E.g. from 350 to 10 the delta is -340; fromValue becomes -10 and the delta 20, a
        // 20-degree turn instead of 340.
        if (fromValue > 180 && deltaValue < -180) {
            fromValue -= 360;
            deltaValue = toValue - fromValue;
        }
        // E.g. from 10 to 350 the delta is 340; toValue becomes -10 and the delta -20.
        if (fromValue < 180 && deltaValue > 180) {
            toValue -= 360;
            deltaValue = toValue - fromValue;
        }
        return deltaValue;
    }

    /**
     * 计算段线段的距离，为了能和duration近似，不直接采用线段距离，而是xy距离中较大的那一个
     *
     * @return
     */
    private double segmentDistance() {
        // For dx 30 and dy 40 this gives 40, where the straight-line length would be 50.
        double xDis = Math.abs(toCoord.x - fromCoord.x);
        double yDis = Math.abs(toCoord.y - fromCoord.y);
        return xDis > yDis ? xDis : yDis;
    }

    /**
     * 处理动画重复模式
     *
     * @return
     */
    private boolean handleRepeat() {
        // At either end, a positive repeat count is spent one per replay, -1 replays endlessly and
        // 0 stops the run.
        if (index > lastIndex) {
            // reached the end.
            if (mRepeatMode == FMAnimationRepeatMode.RESTART) {
                direction = 1;
                if (mRepeatCount > 0) {
                    mRepeatCount--;
                    //play animation from the beginning again
                    startFirstSegment();
                } else if (mRepeatCount == -1) { //-1 for infinite repeat
                    //play animation from the beginning again
                    startFirstSegment();
                } else {
                    //play animation end.
                    stop();
                }
            } else {
                // Outside RESTART mode, reaching the end turns the run around and plays backwards
                // from lastIndex.
                direction = -1;
                if (mRepeatCount > 0) {
                    mRepeatCount--;
                    // prepareSegment then loads the segment from coords[lastIndex] back toward
                    // coords[lastIndex - 1].
                    index = lastIndex;
                    //play animation backwards from the end
                    prepareSegment();
                } else if (mRepeatCount == -1) {   //-1 for infinite repeat
                    index = lastIndex;
                    //play animation backwards from the end
                    prepareSegment();
                } else {
                    //play animation end.
                    stop();
                }
            }
            // True makes update skip drawing on this tick, since the segment was just reset or the
            // run stopped.
            return true;
        } else if (index < 0) {
            // reached the beginning.
            if (mRepeatMode == FMAnimationRepeatMode.RESTART) {
                direction = 1;
                if (mRepeatCount > 0) {
                    mRepeatCount--;
                    //play animation from the beginning again
                    startFirstSegment();
                } else if (mRepeatCount == -1) {    //-1 for infinite repeat
                    //play animation from the beginning again
                    startFirstSegment();
                } else {
                    //play animation end.
                    stop();
                }
            } else {
                // At the beginning both modes turn forward again; this branch and RESTART both end
                // up loading segment 0.
                direction = 1;
                if (mRepeatCount > 0) {
                    mRepeatCount--;
                    index = 0;

                    //play animation from the beginning again
                    prepareSegment();
                } else if (mRepeatCount == -1) {   //-1 for infinite repeat
                    index = 0;
                    //play animation from the beginning again
                    prepareSegment();
                } else {
                    //play animation end.
                    stop();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Built with a null name, so listener callbacks receive null as the animation name.
     */
    protected FMPathAnimation() {
        super(null);
    }

    /*************************************************************************************
     * 内部侦听-路径动画更新
     *************************************************************************************/
    public interface OnFMPathAnimationUpdateListener {
        /**
         * The heading is in the same units as the values array, negated on backward travel.
         */
        void update(FMMapCoord pPosition, float pAngle);
    }

}
