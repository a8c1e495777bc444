/*
 * Describes a polygon search for external models with one category id and the vertex coordinates,
 * which are fixed at construction because only getters exist.
 */
package com.norbetor.android.analysis.search.externalmodel;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;
import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 查询多边形范围内的外接模型
 * 入参：所属分类id，多边形点的坐标
 */
public class FMSearchExternalModelByPolygonRequest extends FMSearchRequest {
    /**
     * 所属分类id
     */
    private int groupId;
    /**
     * 框的点的坐标
     */
    private ArrayList<FMMapCoord> points;

    /**
     * 多边形范围请求外接模型
     *
     * @param groupId 所属分类id
     * @param points  框的点的坐标
     */
    public FMSearchExternalModelByPolygonRequest(int groupId, ArrayList<FMMapCoord> points) {
        super(FMSearchAnalysisTable.FMEXTERNALMODEL);
        this.groupId = groupId;
        // The list is kept by reference and getPoints returns that same list, so adding or
        // removing coordinates through either handle changes the polygon this request describes.
        this.points = points;
    }

    public int getGroupId() {
        return groupId;
    }

    public ArrayList<FMMapCoord> getPoints() {
        return points;
    }

}
