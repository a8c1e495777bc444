/*
 * Request for one model by FID across several floors. The table is fixed to models, and the floor
 * array is stored by reference.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 按楼层与模型FID查询模型
 */
public class FMSearchModelByIdRequest extends FMSearchRequest {
    private int[] groupIds;
    /**
     * Stored as given; a null or empty FID is not rejected.
     */
    private String fid;

    public FMSearchModelByIdRequest(int[] groupIds, String fid) {
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.fid = fid;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public String getFID() {
        return fid;
    }
}
