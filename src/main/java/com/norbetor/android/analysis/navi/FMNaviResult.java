/*
 * Pairs a floor id with the ordered route points on that floor. The list is stored and returned as
 * the same reference, so anyone holding it sees the other holders' edits.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 路径计算结果中的一段：一个楼层上的路径点。
 */
public class FMNaviResult {
    private int groupId;
    private ArrayList<FMMapCoord> pointList;

    public FMNaviResult(int groupId, ArrayList<FMMapCoord> pointList) {
        this.groupId = groupId;
        this.pointList = pointList;
    }

    public int getGroupId() {
        return groupId;
    }

    public ArrayList<FMMapCoord> getPointList() {
        return pointList;
    }
}
