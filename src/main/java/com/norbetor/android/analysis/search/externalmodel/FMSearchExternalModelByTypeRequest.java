/*
 * Pairs category ids with a long type value to select external models of one type, targeting the
 * FMEXTERNALMODEL table.
 */
package com.norbetor.android.analysis.search.externalmodel;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 根据所属分类和类型查询外接模型
 */
public class FMSearchExternalModelByTypeRequest extends FMSearchRequest {
    /**
     * 所属分类id
     */
    private int[] groupIds;

    /**
     * 外接模型类型
     */
    private long type;

    /**
     * 按外接模型类型查询
     *
     * @param groupIds 分类id
     * @param type     外接模型类型
     */
    public FMSearchExternalModelByTypeRequest(int[] groupIds, long type) {
        super(FMSearchAnalysisTable.FMEXTERNALMODEL);
        this.groupIds = groupIds;
        // Both values are kept exactly as given, since nothing here checks the type or the ids, so
        // any value passes through, including an empty or null array.
        this.type = type;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public void setGroupId(int[] groupIds) {
        this.groupIds = groupIds;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
}
