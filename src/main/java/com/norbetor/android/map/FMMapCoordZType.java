/*
 * Maps each Z-value kind to the integer code returned by getType; the single constant maps to 1.
 */
package com.norbetor.android.map;

/**
 * 地图坐标Z值类型。
 */
public enum FMMapCoordZType {
    /** 楼层外框（extent）高度 */
    MAPCOORDZ_EXTENT(1);

    private int type;

    FMMapCoordZType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
