/*
 * Pairs a floor id with a map coordinate. The coordinate is kept by reference, so changing it
 * changes this value.
 */
package com.norbetor.android.map.geometry;

/**
 * 带楼层（组）ID的地图坐标。
 */
public class FMGeoCoord {
    private int groupId;
    private FMMapCoord coord;

    public FMGeoCoord(int groupId, FMMapCoord coord) {
        this.groupId = groupId;
        this.coord = coord;
    }

    public int getGroupId() {
        return groupId;
    }

    public FMMapCoord getCoord() {
        return coord;
    }
}
