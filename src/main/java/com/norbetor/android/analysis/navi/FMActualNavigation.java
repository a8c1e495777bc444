/*
 * Turns live position fixes into walking-navigation progress. `locate` ignores fixes until
 * `running` is true and drops fixes whose group id no computed route segment covers. It then
 * builds navigation info from the previous and current fix. If the remaining distance is under the
 * completion threshold, it stops and reports completion; otherwise it reports progress, redraws
 * the route line on the GL thread and moves the camera. `start` sets `running` either at once or
 * only when its zoom-and-move animation ends. `pause`, `stop` and `clear` clear `running`, and
 * `resume` sets it. `lastLocation` carries the previous fix between calls so that group changes
 * can be detected.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.geometry.FMGeoCoord;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

/**
 * 步行实景导航类，用于创建实景导航对象。实景导航通过实时定位播报用户的导航信息
 */
public class FMActualNavigation extends FMNavigation {
    /**
     * Written by the lifecycle methods and by the animation-end callback, and read by `locate`.
     * `volatile` makes each write visible to whichever thread calls `locate`.
     */
    private volatile boolean running = false;
    /**
     * Previous fix passed to `locate`. It is null before the first accepted fix. Early returns
     * leave it unchanged.
     */
    private FMGeoCoord lastLocation;
    // 设置导航到达终点时距离终点的距离,默认为3米
    private double completeDistanceToEnd = 3;

    /**
     * 返回步行导航对象
     *
     * @param map 地图对象 {@link FMMap}
     */
    public FMActualNavigation(FMMap map) {
        super(map);
    }

    /**
     * 定位操作，在实景导航过程中播放实时导航的位置、角度，更新最新的导航线
     *
     * @param coord 位置信息 {@link FMGeoCoord}
     * @param angle 地图角度
     */
    public void locate(final FMGeoCoord coord, float angle) {
        if (!this.running) {
            return;
        }
        // `getNaviResults` hands back a cloned list, so iterating here cannot be disturbed by a
        // new route calculation replacing the analyser's list.
        ArrayList<FMNaviResult> results = mNaviAnalyser.getNaviResults();
        if (results.size() == 0) {
            FMLog.le("FMActualNavigation locate Error", "Route Planning is not implemented or success");
            return;
        }
        // Only the group id is matched. A fix on a group the route never enters is dropped without
        // touching `lastLocation`.
        boolean sure = false;
        for (int i = 0; i < results.size(); i++) {
            int groupID = (results.get(i)).getGroupId();
            if (groupID == coord.getGroupId()) {
                sure = true;
                break;
            }
        }
        if (!sure) {
            return;
        }

        // On the first accepted fix `lastLocation` is null. A null `info` skips all reporting but
        // still records the fix as `lastLocation`.
        FMNavigationInfo info = createNavigationInfo(lastLocation, coord, angle);
        if (info != null) {
            // The comparison is strict. With the default 3 m, a remaining 2.5 m completes the
            // navigation, while exactly 3.0 m still counts as walking.
            if (info.getSurplusDistance() < completeDistanceToEnd) {
                // `stop` clears `running`, so every later fix returns at the first check until
                // `start` or `resume` sets it again.
                stop();
                if (mOnNavigationListener != null) {
                    mOnNavigationListener.onComplete();
                    // This return skips the cross-group callback, the camera move and the
                    // `lastLocation` update. Without a listener, execution continues to them.
                    return;
                }
            } else {
                if (mOnNavigationListener != null) {
                    mOnNavigationListener.onWalking(info);
                }
                // The redraw is queued through `batchExecuteInGLThread` and only happens when
                // `mNaviAcrossChange` is set. `coord` is final so the runnable can capture it.
                if (mNaviAcrossChange) {
                    mMap.batchExecuteInGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mLineMarker.updateNaviLineByLocation(coord);
                                }
                            }
                    );
                }
            }
            if (lastLocation != null) {
                // Fires only from the second accepted fix onward. For example, a last fix in group
                // 1 followed by one in group 2 calls `onCrossGroupId(1, 2)`.
                if (lastLocation.getGroupId() != coord.getGroupId()) {
                    if (mOnNavigationListener != null) {
                        mOnNavigationListener.onCrossGroupId(lastLocation.getGroupId(), coord.getGroupId());
                    }
                }
            }
            // The camera receives the negated angle, so an input of 30 becomes -30.
            controlMapView(info.getPosition(), -angle);
        }
        lastLocation = coord;
    }

    /**
     * 设置导航到达终点时，距离终点的距离，默认为{@code 3.0}米
     *
     * @param value 距离值（单位：米）
     */
    public void setCompleteDistanceToEnd(double value) {
        this.completeDistanceToEnd = value;
    }

    @Override
    public void start() {
        super.start();
        // Gestures are switched off here and switched back on in `stop` under the same option, so
        // the two calls pair up.
        if (mNaviOption.isDisableGesture()) {
            mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(false);
        }
        if (mNaviOption.getZoomLevel() > 0) {
            // `running` is set only in `onAnimationEnd`, so fixes that arrive while the zoom
            // animation plays are ignored.
            animateZoomAndMove(mNaviOption.getZoomLevel(), mStartMarker.getPosition(), mMap.getMapCenter(),
                    new OnFMAnimationEvent() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {// 动画结束后才开始响应定位
                            running = true;
                        }
                    }
            );
        } else {
            // A zoom level of 0 or below skips the animation and accepts fixes immediately.
            running = true;
        }
    }

    @Override
    public void pause() {
        this.running = false;
        super.pause();
    }

    @Override
    public void resume() {
        this.running = true;
        super.resume();
    }

    @Override
    public void stop() {
        this.running = false;
        if (mNaviOption.isDisableGesture()) {
            mMap.getFMMapView().getFMMapGestureEnableController().setEnableMapGesture(true);
        }
    }

    @Override
    public void clear() {
        // Any gesture animation is halted and fixes are refused before the base class clears its
        // state. `updateMap` then redraws the cleared map.
        mMap.getFMMapView().stopGestureAnimation();
        this.running = false;
        super.clear();
        mMap.updateMap();
    }
}
