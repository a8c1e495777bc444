/*
 * Simulates a walk along the planned route. buildSimulatePoints smooths each segment's polyline,
 * resamples it at a spacing derived from speed and frame period, and appends the points and
 * headings to coords and angles, which are read with the same index. start focuses the start
 * group, may animate the zoom, and then schedules a Timer tick every period milliseconds. Each
 * tick posts work to the GL thread that reports group changes and walking info, moves the view and
 * advances currentIndex. pause drops the timer but keeps the index and the points, so resume
 * continues where it stopped; clear also empties the points.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.geometry.FMGeoCoord;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 导航用类
 */

public class FMSimulateNavigation extends FMNavigation {

    /**
     * Set true in start and false in pause; it is checked by start, pause, resume and by every
     * tick that runs on the GL thread, hence volatile.
     */
    private volatile boolean running;

    /**
     * 导航耗时
     */
    private long period = 30;                         //变速
    /**
     * Milliseconds the timer waits before its first tick, whether scheduling happens directly or
     * after the zoom animation.
     */
    private long delay = 50;                    //延迟时间
    private TimerTask timerTask;
    private Timer timer;

    /**
     * The same currentIndex reads both coords and its matching angles, so both lists are rebuilt
     * and cleared together.
     */
    private List<FMGeoCoord> coords = new ArrayList<FMGeoCoord>();  //重采样后的坐标点集合
    private List<Double> angles = new ArrayList<>();                //采样后的坐标点角度集合

    /**
     * This is the next point to emit. It is reset to 0 only when points are rebuilt or cleared, so
     * pause and resume keep the position.
     */
    private volatile int currentIndex;                              //当前模拟导航的索引

    public FMSimulateNavigation(FMMap map) {
        super(map);
    }

    /**
     * 开始模拟导航/用默认frame执行导航仿真
     * <p>speed 		单位是米/秒
     */
    public void simulate(float speed) {
        // Offset 0 gives randomSignedScale(0), which is 0, so the resampled points carry no
        // sideways jitter.
        startSimulation(30L, speed, 0);
    }

    /**
     * 开始模拟导航
     *
     * @param frameTime frameTime 帧率
     * @param speed     speed 单位是米/秒
     */
    public void simulate(long frameTime, float speed) {
        startSimulation(frameTime, speed, 0);
    }

    /**
     * period must be set before buildSimulatePoints, because the sample spacing depends on it. If
     * no points result (no route, or the line marker is gone), nothing is scheduled.
     */
    private void startSimulation(long frameTime, float speed, float offset) {
        if (running) {
            FMLog.lw("FMSimulateNavigation#simulate", "The navigation is running...");
            return;
        }
        this.period = frameTime;
        buildSimulatePoints(speed, offset);
        if (coords.isEmpty()) {
            return;
        }
        currentIndex = 0;
        start();
    }

    /**
     * 生成模拟导航点
     */
    private void buildSimulatePoints(float speed, float offset) {

        //重采样后的坐标点
        currentIndex = 0;
        coords.clear();
        angles.clear();

        // Distance per frame is period ms times speed in m/s divided by 1000; for example, 50 ms
        // at 2 m/s gives samples 0.1 apart.
        float stepDistance = period * (speed / 1000f);

        //第一步做贝塞尔曲线光滑
        ArrayList<ArrayList<FMMapCoord>> pointsList = getNaviPoints();
        // With no route segments the lists stay empty, so startSimulation returns without
        // starting.
        if (pointsList.size() == 0) {
            FMLog.le("FMSimulateNavigation simulate Error", "Route Planning is not implemented or success");
            return;
        }

        // Segment i is paired with groupIdList.get(i), so every point carries its segment's group.
        // All segments are appended in order into one continuous walk.
        for (int i = 0; i < pointsList.size(); i++) {
            ArrayList<FMMapCoord> points = pointsList.get(i);

            // Smoothing needs the line marker's width. If the marker is gone, points already added
            // from earlier segments are discarded, so a partial route is never simulated.
            if (mLineMarker == null) {
                coords.clear();
                FMLog.le("FMSimulateNavigation simulate Error", "Route is cleared");
                return;
            }

            //1、对原始的多边形 bezier
            FMMath.makeBezierSmooth(points, mLineMarker.getLineWidth());

            //2、用resample的方式重新采样
            ArrayList<FMMapCoord> innPoints = NaviMath.resamplePath(points, stepDistance, offset);//前进点

            //3、计算角度
            double[] tmpAngles = FMMath.getAnglesBetweenCoords(innPoints);

            //添加到当前坐标点集合中
            angles.addAll(boxAngles(tmpAngles));

            //转化为GeoCoords
            coords.addAll(toGeoCoords(innPoints, groupIdList.get(i)));
        }
    }

    /**
     * 恢复导航
     */
    @Override
    public void resume() {
        // Restarts from the current index without rebuilding points.
        if (running) {
            return;
        }
        start();
    }

    /**
     * 暂停导航
     */
    @Override
    public void pause() {
        if (!running) {
            return;
        }
        // A cancelled Timer cannot be scheduled again, so it is dropped here and start creates a
        // fresh one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        running = false;
        // Gestures are turned back on under the same option that made start turn them off.
        if (mNaviOption.isDisableGesture()) {
            mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(true);
        }
        super.pause();
    }

    /**
     * 停止导航
     */
    @Override
    public void stop() {
        // Identical to pause: the index and points are kept.
        pause();
    }

    /**
     * 清除导航
     */
    @Override
    public synchronized void clear() {
        super.clear();
        // After pausing, the pending task is also cancelled, and the index and both lists are
        // reset before the map is redrawn.
        pause();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        currentIndex = 0;
        coords.clear();
        angles.clear();
        mMap.updateMap();
    }

    /**
     * 绘制导航线
     */
    @Override
    public void drawNaviLine() {
        super.drawNaviLine();

    }

    /**
     * 开始导航
     */
    @Override
    protected void start() {
        if (running) {
            return;
        }

        // Finds the start marker's group in the map's group id array; if several match, the last
        // match wins, and if none match it stays 0.
        int startIndex = 0;
        for (int i = 0; i < mMap.getMapGroupIds().length; i++) {

            if (mMap.getMapGroupIds()[i] == mStartMarker.getGroupId()) {

                startIndex = i;
            }
        }

        // Multi-group mode displays every group and passes the start index. Otherwise the map
        // refocuses only when the start group is not already focused.
        if (getNaviOption().isMultiGroups()) {
            mMap.setMultiDisplay(mMap.getMapGroupIds(), startIndex, null);
        } else {
            if (mMap.getFocusGroupId() != mStartMarker.getGroupId()) {

                mMap.setFocusByGroupId(mStartMarker.getGroupId(), null);
            }
        }

        // running is set before scheduling, so the first tick passes its own check.
        running = true;
        timerTask = new SimulateTask();
        timer = new Timer();

        if (mNaviOption.isDisableGesture()) {

            mMap.getFMMapView().getFMMapGestureEnableController()
                    .setEnableMapGesture(false);
        }
        // The zoom animation reads coords at currentIndex, so it runs only while the index is
        // still inside coords.
        if (mNaviOption.getZoomLevel() > 0 && currentIndex < coords.size()) {
            animateZoomAndMove(mNaviOption.getZoomLevel(),
                    coords.get(currentIndex).getCoord(),
                    mMap.getMapCenter(),
                    new OnFMAnimationEvent() {
                        @Override
                        public void onAnimationStart() {
                        }

                        @Override
                        public void onAnimationEnd() {
                            // timer is null if pause ran during the animation, and then the task
                            // is not scheduled.
                            if (timer != null) {
                                timer.schedule(timerTask, delay, period);
                            }
                        }
                    });
        } else {
            timer.schedule(timerTask, delay, period);
        }
    }

    /**
     * Each timer tick only posts a runnable, so the state checks and index updates happen in the
     * GL batch, not on the timer thread.
     */
    private class SimulateTask extends TimerTask {

        @Override
        public void run() {
            mMap.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    // A runnable posted before pause can still run; this check drops it.
                    if (!running) {
                        return;
                    }

                    int size = coords.size();

                    // Once past the last point, the timer is stopped and onComplete fires. Only
                    // when a listener exists are the saved zoom and tilt restored, and each needs
                    // its option set and both the navigation value and the saved value positive.
                    if (currentIndex > size - 1) {
                        stop();
                        if (mOnNavigationListener != null) {
                            mOnNavigationListener.onComplete();
                            if (mNaviOption.returnDefaultZoomAtNavigationComplete
                                    && mNaviOption.getZoomLevel() > 0
                                    && mOriginZoomLevel > 0) {
                                animateZoomLevel(mOriginZoomLevel, null);
                            }
                            if (mNaviOption.returnDefaultTiltAngleAtNavigationComplete
                                    && mNaviOption.getTiltAngle() > 0
                                    && mOriginTiltAngle > 0) {
                                mMap.setTiltAngle(mOriginTiltAngle);
                            }
                        }
                        return;
                    }

                    //如果需要传入位置信息，在此处组装并传入方向和角度
                    FMGeoCoord end = coords.get(currentIndex);
                    FMGeoCoord start = null;
                    // For the first point, a group change is measured against the focused group
                    // instead of a previous point.
                    if (currentIndex != 0) {
                        start = coords.get(currentIndex - 1);

                        //抛出跨group信息
                        int startGroupId = start.getGroupId();
                        int endGroupId = end.getGroupId();
                        if (startGroupId != endGroupId && mOnNavigationListener != null) {
                            mOnNavigationListener.onCrossGroupId(startGroupId, endGroupId);
                        }

                    } else {
                        //抛出跨group信息
                        int startGroupId = mMap.getFocusGroupId();
                        int endGroupId = end.getGroupId();
                        if (startGroupId != endGroupId && mOnNavigationListener != null) {
                            mOnNavigationListener.onCrossGroupId(startGroupId, endGroupId);
                        }
                    }

                    //==========================================================================================
                    //更新偏航信息 防止出现偏航点索引 等于 size 时
                    if (!coords.isEmpty() && currentIndex < coords.size()) {

                        if (mOnNavigationListener != null) {

                            float angle = angles.get(currentIndex).floatValue();
                            FMNavigationInfo deviation = createNavigationInfo(start, end, angle);
                            // Returning here skips currentIndex++, so the next tick retries the
                            // same point.
                            if (deviation == null) {
                                return;
                            }

                            mOnNavigationListener.onWalking(deviation);
                        }

                        //同步地图视角
                        controlMapView(coords.get(currentIndex), -angles.get(currentIndex).floatValue());

                        //更新最新导航点
                        synchronized ("") {
                            // The line update is posted as a separate GL batch and checks the
                            // bounds again, because currentIndex may have changed by the time it
                            // runs.
                            if (mNaviAcrossChange) {
                                mMap.batchExecuteInGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentIndex < coords.size() && coords.size() > 0) {
                                            mLineMarker.updateNaviLineByLocation(coords.get(
                                                    currentIndex));
                                        }
                                    }
                                });
                                mMap.updateMap();
                            }
                        }
                    }

                    // The index advances only after the point has been reported and shown.
                    currentIndex++;
                }
            });

        }
    }

    //==============================================================================================
//                                                Tools
//==============================================================================================

    private List<FMGeoCoord> toGeoCoords(ArrayList<FMMapCoord> coords, int groupId) {
        // Tags every resampled point of one segment with that segment's group id.
        List<FMGeoCoord> geoCoords = new ArrayList<FMGeoCoord>();
        for (FMMapCoord coord : coords) {
            geoCoords.add(new FMGeoCoord(groupId, coord));
        }
        return geoCoords;
    }

    /**
     * Boxes the primitive angle array so it can be appended to the angles list.
     */
    private List<Double> boxAngles(double[] angles) {
        List<Double> doubles = new ArrayList<>();
        for (double angle : angles) {
            doubles.add(angle);
        }
        return doubles;
    }

}
