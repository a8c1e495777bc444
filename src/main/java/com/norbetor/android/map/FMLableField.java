/*
 * Two label field modes, NAME and ENAME, each carrying the int value (0 or 1) that getMode
 * returns.
 */
package com.norbetor.android.map;

/**
 * 标注的字段
 */
public enum FMLableField {
    /**
     * 中文名字段模式
     */
    NAME(0),
    /**
     * 英文名字段模式
     */
    ENAME(1);
    private int mode;

    FMLableField(int mode) {
        this.mode = mode;
    }

    /**
     * 获取字段模式值
     * @return
     */
    public int getMode() {
        return mode;
    }
}
