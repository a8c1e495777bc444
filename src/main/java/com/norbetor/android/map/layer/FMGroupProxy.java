/*
 * Caches FMGroup instances for one map, so each group id is looked up natively only once until
 * clear is called.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;

import java.util.ArrayList;

/**
 * 图层组合代理类，维护组合实例
 */
public final class FMGroupProxy {

    private final FMMap map;
    private ArrayList<FMGroup> groups = new ArrayList<FMGroup>();

    protected FMGroupProxy(FMMap map) {
        this.map = map;
    }

    /**
     * 获取组合对象
     * 
     * @param groupID 图层组合Id
     * @return 组合对象
     */
    public FMGroup getFMGroup(int groupID) {
        for (FMGroup group : groups) {
            if (groupID == group.getGroupId()) {
                return group;
            }
        }
        // On a miss the factory may return null for an unknown group. Null is not cached, so later
        // calls retry, and the contains check keeps the factory's shared instance from being added
        // twice.
        FMGroup fmGroup = FMGroup.getFMGroup(map, groupID);
        addGroup(fmGroup);
        return fmGroup;
    }

    private void addGroup(FMGroup group) {
        if (group == null) {
            return;
        }
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    /**
     * 清除缓存的组合实例
     */
    public void clear() {
        groups.clear();
    }
}
