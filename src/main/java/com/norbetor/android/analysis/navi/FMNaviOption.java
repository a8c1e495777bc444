/*
 * Navigation settings whose private fields start at the defaults declared here and are read only
 * through getters. The class declares no setters for them, so only the two public flags can be
 * changed on an instance. Those flags decide whether zoom and tilt are restored when navigation
 * ends.
 */
package com.norbetor.android.analysis.navi;

/**
 * 导航选项。默认：不跟随位置与角度，不禁用手势，单楼层，不改变缩放级别与倾角。
 */
public class FMNaviOption {
    /** 导航结束时恢复开始时的缩放级别 */
    public boolean returnDefaultZoomAtNavigationComplete = false;
    /** 导航结束时恢复开始时的倾角 */
    public boolean returnDefaultTiltAngleAtNavigationComplete = false;

    /**
     * Float zoom and double tilt both start at 0.
     */
    private float zoomLevel = 0;
    private double tiltAngle = 0;
    /**
     * Starts at 0 and is returned unchanged by its getter.
     */
    private double needMoveToCenterMaxDistance = 0;
    /**
     * The gesture, angle-follow, position-follow and multi-floor flags all start false.
     */
    private boolean disableGesture = false;
    private boolean followAngle = false;
    private boolean followPosition = false;
    private boolean multiGroups = false;

    public FMNaviOption() {
    }

    /** 导航时的缩放级别，0表示不改变 */
    public float getZoomLevel() {
        return zoomLevel;
    }

    /** 导航时的倾角，0表示不改变 */
    public double getTiltAngle() {
        return tiltAngle;
    }

    /** 位置偏离地图中心超过此距离时移动地图中心 */
    public double getNeedMoveToCenterMaxDistance() {
        return needMoveToCenterMaxDistance;
    }

    public boolean isDisableGesture() {
        return disableGesture;
    }

    public boolean isFollowAngle() {
        return followAngle;
    }

    public boolean isFollowPosition() {
        return followPosition;
    }

    public boolean isMultiGroups() {
        return multiGroups;
    }
}
