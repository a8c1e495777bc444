/*
 * Native polygon-marker layer calls: create a layer per floor group, add FMPolygonMarker lists,
 * remove one marker by handle or all of them, and delete the layer.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMPolygonMarker;
import java.util.ArrayList;

/**
 * 面标注图层接口（内核libFMKernel）
 */
class JniSurfaceLayer {

    public static native long createLayer(long viewPtr, int groupId);

    public static native void deleteLayer(long layerPtr);

    public static native void addMarkers(long layerPtr, ArrayList<FMPolygonMarker> markers);

    public static native void removeMarker(long layerPtr, long markerPtr);

    public static native void removeAll(long layerPtr);
}
