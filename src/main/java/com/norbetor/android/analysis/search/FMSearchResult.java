/*
 * One search result row, held as a map from field names to values, together with its table.
 */
package com.norbetor.android.analysis.search;

import java.util.HashMap;

/**
 * 一条检索结果：内核返回的一行字段（如"name"、"groupId"）及其所在表格。
 */
public class FMSearchResult {
    private FMSearchAnalysisTable table;
    /**
     * Starts empty so that get returns null, rather than throwing, before setValues is called.
     */
    private HashMap<Object, Object> values = new HashMap<Object, Object>();

    public FMSearchResult() {
    }

    void setTable(FMSearchAnalysisTable table) {
        this.table = table;
    }

    void setValues(HashMap<Object, Object> values) {
        this.values = values;
    }

    /**
     * Returns null for a key that is not present.
     */
    public Object get(String key) {
        return values.get(key);
    }
}
