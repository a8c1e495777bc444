/*
 * Native text-layer calls: create and delete a group's text layer, add FMTextMarker entries and
 * remove them by handle or all at once, and read the group's label layer, whose labels come back
 * as an FMLabel list.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMLabel;
import com.norbetor.android.map.marker.FMTextMarker;
import java.util.ArrayList;

/**
 * 文字图层接口（内核libFMKernel）
 */
class JniTextLayer {

    public static native long createTextLayer(long viewPtr, int groupId);

    public static native void deleteTextLayer(long layerPtr);

    public static native void addTextMarkers(long layerPtr, ArrayList<FMTextMarker> markers);

    public static native void removeTextMarker(long layerPtr, long markerPtr);

    public static native void removeAllTextMarkers(long layerPtr);

    public static native long getLabelLayer(long viewPtr, int groupId);

    public static native ArrayList<FMLabel> getAllLabel(long layerPtr);
}
