/*
 * Immutable floor description that pairs a numeric group id with its display name, both fixed at
 * construction.
 */
package com.norbetor.android.map;

/**
 * 楼层（组）信息。
 */
public class FMGroupInfo {
    private int groupId;
    private String groupName;

    public FMGroupInfo(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
