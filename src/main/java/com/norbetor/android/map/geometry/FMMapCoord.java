/*
 * Mutable 3D map point with public fields; the two-argument constructor sets z to 0.
 */
package com.norbetor.android.map.geometry;

/**
 * 地图坐标（地图单位，z为高度）。
 */
public class FMMapCoord {
    public double x;
    public double y;
    public double z;

    public FMMapCoord() {
    }

    public FMMapCoord(double x, double y) {
        this(x, y, 0);
    }

    public FMMapCoord(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Returns a new instance with the same x, y and z without calling Object.clone, so
     * CloneNotSupportedException cannot arise.
     */
    @Override
    public FMMapCoord clone() {
        return new FMMapCoord(x, y, z);
    }

    @Override
    public String toString() {
        return "FMMapCoord(" + x + ", " + y + ", " + z + ")";
    }
}
