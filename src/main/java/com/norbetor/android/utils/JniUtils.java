/*
 * Native geometry helpers: Bezier smoothing of a point list, per-point angles returned as a double
 * array, and a coordinate-transformer handle. The transformer takes the map's origin and axis
 * points and the locating frame's origin and size, and transform then maps a locating x, y to a
 * map coordinate.
 */
package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 工具接口（内核libFMKernel）：线条平滑、点间角度与定位坐标转换。
 */
class JniUtils {

    public static native void makeBezierSmooth(ArrayList<FMMapCoord> points, int segments, float lineWidth);

    public static native double[] getPointAngles(ArrayList<FMMapCoord> points);

    public static native long createCoordTransformer();

    public static native void setNorbetorCoordinate(long transformer, FMMapCoord origin, FMMapCoord xLimit, FMMapCoord yLimit);

    public static native void setLocateCoordinate(long transformer, double originX, double originY, double width, double height);

    public static native FMMapCoord transform(long transformer, double x, double y);
}
