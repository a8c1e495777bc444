/*
 * Mutable pixel coordinate with float fields; the two-argument constructor sets z to 0.
 */
package com.norbetor.android.map.geometry;

/**
 * 屏幕坐标（像素）。
 */
public class FMScreenCoord {
    public float x;
    public float y;
    public float z;

    public FMScreenCoord() {
    }

    public FMScreenCoord(float x, float y) {
        this(x, y, 0);
    }

    public FMScreenCoord(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Copies the three fields into a new object, so edits to the copy leave the original
     * unchanged.
     */
    @Override
    public FMScreenCoord clone() {
        return new FMScreenCoord(x, y, z);
    }
}
