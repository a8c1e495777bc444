/*
 * Names which native table a search targets, each with a numeric code. executeFMSearchRequest
 * rejects NONE.
 */
package com.norbetor.android.analysis.search;

/**
 * 枚举类型，分析器索引表格
 *
 */
public enum FMSearchAnalysisTable {
    NONE(0),//无
    FMMODEL(1),//模型表格
    FMFACILITY(2),//设施表格
    FMEXTERNALMODEL(3);//外置模型表格

    private FMSearchAnalysisTable(int type) {
        this.table = type;
    }
    public int getTable() {
        return table;
    }
    /**
     * This field is assigned by the constructor, so every constant carries the code given in its
     * declaration.
     */
    private int table = 0;
}
