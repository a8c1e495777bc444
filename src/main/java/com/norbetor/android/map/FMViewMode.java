/*
 * View mode enum whose getMode returns the integer code: 0 for 2D and 1 for 3D.
 */
package com.norbetor.android.map;

/**
 * 地图视图模式：2D或3D。
 */
public enum FMViewMode {
    FMVIEW_MODE_2D(0),
    FMVIEW_MODE_3D(1);

    private int mode;

    FMViewMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
