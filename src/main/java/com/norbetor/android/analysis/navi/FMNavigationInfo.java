/*
 * Mutable snapshot filled through setters during navigation and handed to
 * OnFMNavigationListener.onWalking. It holds the raw position, the snapped position, two heading
 * values, the current description text and its data, and the remaining distance.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMGeoCoord;

/**
 * 导航过程中的当前信息：位置、朝向、当前描述与剩余距离。
 */
public class FMNavigationInfo {
    /**
     * Raw position as reported before snapping; it has a setter but no getter in this class.
     */
    private FMGeoCoord realPosition;
    private FMGeoCoord position;
    /**
     * Stored exactly as given, as is angle; neither value is converted or range-checked.
     */
    private float toward;
    private float angle;
    private String description;
    private FMNaviDescriptionData naviDescriptionData;
    private double remainingDistance;

    public FMNavigationInfo() {
    }

    public void setRealPosition(FMGeoCoord realPosition) {
        this.realPosition = realPosition;
    }

    /** 吸附到路径上的位置 */
    public void setPosition(FMGeoCoord position) {
        this.position = position;
    }

    public FMGeoCoord getPosition() {
        return position;
    }

    public void setToward(float toward) {
        this.toward = toward;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNaviDescriptionData(FMNaviDescriptionData naviDescriptionData) {
        this.naviDescriptionData = naviDescriptionData;
    }

    public void setRemainingDistance(double remainingDistance) {
        this.remainingDistance = remainingDistance;
    }

    /** 剩余距离 */
    public double getSurplusDistance() {
        return remainingDistance;
    }
}
