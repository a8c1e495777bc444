/*
 * Location marker bound at construction to a fixed floor group id, which can be read but not
 * changed.
 */
package com.norbetor.android.map.marker;

/**
 * 定位标注，显示设备在某一楼层中的位置。
 */
public class FMLocationMarker extends FMNode {
    private int groupId;

    public FMLocationMarker(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
