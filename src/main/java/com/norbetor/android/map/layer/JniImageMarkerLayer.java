/*
 * Native image-marker layer calls: create one layer per floor group and get a handle back, which
 * the add, remove, clear and delete calls then take.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMImageMarker;
import java.util.ArrayList;

/**
 * 图片标注图层接口（内核libFMKernel）
 */
class JniImageMarkerLayer {

    public static native long createImageMarkerLayer(long viewPtr, int groupId);

    public static native void deleteLayer(long layerPtr);

    public static native void addImageMarkersWithImages(long layerPtr, ArrayList<FMImageMarker> markers);

    public static native void removeImageMarker(long layerPtr, long markerPtr);

    public static native void removeAll(long layerPtr);
}
