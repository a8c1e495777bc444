/*
 * Native location-marker layer calls: one layer per view with no group argument; markers are added
 * together with a layer id and removed by marker handle or all at once.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMLocationMarker;
import java.util.ArrayList;

/**
 * 定位标注图层接口（内核libFMKernel）
 */
class JniLocationLayer {

    public static native long createLoactionLayer(long viewPtr);

    public static native void deleteLayer(long layerPtr);

    public static native void addLoactionMarkers(long layerPtr, int layerId, ArrayList<FMLocationMarker> markers);

    public static native void removeMarker(long layerPtr, long markerPtr);

    public static native void removeAll(long layerPtr);
}
