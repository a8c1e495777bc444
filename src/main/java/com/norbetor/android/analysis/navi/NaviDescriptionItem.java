/*
 * Package-private record whose fields are written directly inside the package. It has the same
 * fields as FMNaviDescriptionData, one for one.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 一条导航描述：从起点到终点的一段路及其文字。distance为-1表示跨楼层项。
 */
class NaviDescriptionItem {
    int startGroupId;
    FMMapCoord startCoord;
    int endGroupId;
    FMMapCoord endCoord;
    double distance;
    String description;
    String action;
    String direction;

    NaviDescriptionItem() {
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the raw value without conversion, including the -1 marker.
     */
    public double getDistance() {
        return distance;
    }
}
