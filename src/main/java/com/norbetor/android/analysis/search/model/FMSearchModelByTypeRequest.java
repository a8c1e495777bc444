/*
 * Request for models of one type across several floors. The table is fixed to models, and the
 * floor array is stored by reference.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 按楼层与类型查询模型
 */
public class FMSearchModelByTypeRequest extends FMSearchRequest {
    /**
     * The caller's array itself is kept, so later changes to it also change this request.
     */
    private int[] groupIds;
    private long type;

    public FMSearchModelByTypeRequest(int[] groupIds, long type) {
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.type = type;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public long getType() {
        return type;
    }
}
