/*
 * Abstract base that fixes which table a search runs against. Each subclass passes its table to
 * this constructor and adds its own criteria.
 */
package com.norbetor.android.analysis.search;

/**
 * 检索请求基类，记录要检索的表格。
 */
public abstract class FMSearchRequest {
    private FMSearchAnalysisTable table;

    protected FMSearchRequest(FMSearchAnalysisTable table) {
        this.table = table;
    }

    public FMSearchAnalysisTable getTable() {
        return table;
    }
}
