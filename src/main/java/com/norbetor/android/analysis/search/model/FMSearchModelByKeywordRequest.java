/*
 * Holds the inputs for a keyword search over models, targeting the FMMODEL table rather than the
 * external-model one. Besides category ids and the keyword, it carries a case flag and the label
 * field to match against. Three constructors add these options in turn, and each leaves the rest
 * at their defaults: ignoreCase false and lableField NAME.
 */
package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;
import com.norbetor.android.map.FMLableField;

/**
 * 根据模型名请求模型
 * 入参：模型所属分类id，查询关键字
 */
public class FMSearchModelByKeywordRequest extends FMSearchRequest {
    /**
     * 所属分类id
     */
    private int[] groupIds;
    /**
     * 服务端自定义name字段，模糊查询
     */
    private String keyword;

    /**
     * 是否忽略大小写，默认为false
     */
    private boolean ignoreCase;
    /**
     * 根据某个属性名来查询，默认查询模型名称name字段
     */
    private FMLableField lableField = FMLableField.NAME;

    /**
     * 模型名查询，是否忽略大小写默认为false
     *
     * @param groupIds 所属分类id
     * @param keyword  查询关键字
     */
    public FMSearchModelByKeywordRequest(int[] groupIds, String keyword) {
        // The field initializer has already set lableField to NAME before this body runs, so a
        // search built here matches on the name field with case respected.
        super(FMSearchAnalysisTable.FMMODEL);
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
    public FMSearchModelByKeywordRequest(int[] groupIds, String keyword, boolean ignoreCase) {
        // Leaves lableField at NAME; only the four-argument constructor or setLableField changes
        // it.
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.keyword = keyword;
        this.ignoreCase = ignoreCase;
    }

    /**
     * 服务端自定义name字段，模糊查询
     *
     * @param groupIds   所属分类id
     * @param keyword    查询关键字
     * @param ignoreCase 是否忽略大小写
     * @param lableField 查询字段，{@link FMLableField}
     */
    public FMSearchModelByKeywordRequest(int[] groupIds, String keyword, boolean ignoreCase, FMLableField lableField) {
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.keyword = keyword;
        this.ignoreCase = ignoreCase;
        // Replaces the NAME default with the caller's field, so the same keyword can match another
        // attribute.
        this.lableField = lableField;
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

    public void setLableField(FMLableField lableField) {
        this.lableField = lableField;
    }

    public FMLableField getLableField() {
        return lableField;
    }
}
