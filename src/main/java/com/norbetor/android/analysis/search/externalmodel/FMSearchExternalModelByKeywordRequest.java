/*
 * Carries a category-id array, a keyword and a case flag for a name search over external models.
 * The two constructors differ only in whether ignoreCase is given. With the two-argument form it
 * keeps the boolean default of false, and the setters can change any field after construction.
 */
package com.norbetor.android.analysis.search.externalmodel;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 根据外接模型名查询外接模型
 * 入参：外接模型所属分类id，查询关键字
 */
public class FMSearchExternalModelByKeywordRequest extends FMSearchRequest {
    /**
     * 所属分类id
     */
    private int[] groupIds;
    /**
     * 服务端自定义name字段，模糊查询
     */
    private String keyword;
    /**
     * 是否忽略大小写
     */
    private boolean ignoreCase;

    /**
     * 外接模型名查询，是否忽略大小写默认为false
     *
     * @param groupIds 所属分类id
     * @param keyword  查询关键字 外接模型名
     */
    public FMSearchExternalModelByKeywordRequest(int[] groupIds, String keyword) {
        // Both constructors pass FMEXTERNALMODEL, so every instance targets the external-model
        // table whichever overload is used.
        super(FMSearchAnalysisTable.FMEXTERNALMODEL);
        this.groupIds = groupIds;
        this.keyword = keyword;
    }

    /**
     * 服务端自定义name字段，模糊查询
     *
     * @param groupIds   所属分类id
     * @param keyword    查询关键字
     * @param ignoreCase 是否忽略大小写
     */
    public FMSearchExternalModelByKeywordRequest(int[] groupIds, String keyword, boolean ignoreCase) {
        super(FMSearchAnalysisTable.FMEXTERNALMODEL);
        this.groupIds = groupIds;
        this.keyword = keyword;
        // Only this overload assigns ignoreCase, so calling it with false gives the same state as
        // the two-argument constructor.
        this.ignoreCase = ignoreCase;
    }

    public void setGroupIds(int[] groupIds) {
        this.groupIds = groupIds;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isIgnoreCase() {
        return ignoreCase;
    }

    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }
}
