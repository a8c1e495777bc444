/*
 * Facility marker built from a kernel handle and a floor group id, both fixed at construction.
 */
package com.norbetor.android.map.marker;

/**
 * 公共设施标注（由内核创建）。
 */
public class FMFacility extends FMNode {
    private int groupId;

    protected FMFacility(long handle, int groupId) {
        this.handle = handle;
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }
}
