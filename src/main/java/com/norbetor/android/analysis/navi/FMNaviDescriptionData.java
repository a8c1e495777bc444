/*
 * Public mutable holder for one route description segment: the start and end floor with their
 * coordinates, the segment length, and the text, action and direction strings.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 导航描述数据，由FMNaviAnalyser从描述项复制而来。
 */
public class FMNaviDescriptionData {
    public int startGroupId;
    public FMMapCoord startCoord;
    public int endGroupId;
    public FMMapCoord endCoord;
    /** 本段距离，跨楼层项为-1 */
    public double distance;
    public String description;
    public String action;
    public String direction;

    public FMNaviDescriptionData() {
    }

    public int getStartGroupId() {
        return startGroupId;
    }

    /**
     * Returns the stored reference itself, so changing that coordinate changes this object too.
     */
    public FMMapCoord getStartCoord() {
        return startCoord;
    }

    public FMMapCoord getEndCoord() {
        return endCoord;
    }
}
