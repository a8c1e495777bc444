/*
 * Polygon marker whose floor group id is only set after construction.
 */
package com.norbetor.android.map.marker;

/**
 * 立体面标注；所在楼层由加入的图层设置。
 */
public class FMPolygonMarker extends FMNode {
    private int groupId;

    public FMPolygonMarker() {
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
