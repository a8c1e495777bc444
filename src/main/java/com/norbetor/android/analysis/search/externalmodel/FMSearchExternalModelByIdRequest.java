/*
 * Holds the inputs for looking up external models by a server-side fid within a set of category
 * ids, with the request bound to the FMEXTERNALMODEL table through the FMSearchRequest
 * constructor.
 */
package com.norbetor.android.analysis.search.externalmodel;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 根据fid以及所属分类id，查询外接模型
 * 入参：分类id，fid
 */
public class FMSearchExternalModelByIdRequest extends FMSearchRequest {
    /**
     * 所属分类id
     */
    private int[] groupIds;
    /**
     * 服务端fid
     */
    private String fid;

    public FMSearchExternalModelByIdRequest(int[] groupIds, String fid) {
        super(FMSearchAnalysisTable.FMEXTERNALMODEL);
        // The array is stored by reference, so later changes the caller makes to it show up in
        // this request.
        this.groupIds = groupIds;
        this.fid = fid;
    }

    public void setGroupIds(int[] groupIds) {
        this.groupIds = groupIds;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFid() {
        return fid;
    }
}
