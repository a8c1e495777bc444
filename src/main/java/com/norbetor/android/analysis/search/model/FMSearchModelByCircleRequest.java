/*
 * Request for models inside a circle on one floor. The constructor always targets the model table,
 * and the floor, centre and radius cannot change after construction.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 在一个楼层上按圆形范围查询模型
 */
public class FMSearchModelByCircleRequest extends FMSearchRequest {
    private int groupId;
    private FMMapCoord centerCoord;
    /**
     * Stored without a range check, so a zero or negative radius is kept as given.
     */
    private float radius;

    public FMSearchModelByCircleRequest(int groupId, FMMapCoord centerCoord, float radius) {
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupId = groupId;
        this.centerCoord = centerCoord;
        this.radius = radius;
    }

    public int getGroupId() {
        return groupId;
    }

    public FMMapCoord getCenterCoord() {
        return centerCoord;
    }

    public float getRadius() {
        return radius;
    }
}
