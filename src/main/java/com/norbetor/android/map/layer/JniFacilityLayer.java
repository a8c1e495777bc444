/*
 * Native libFMKernel calls that find a floor group's facility layer, count its entries and return
 * them as FMFacility markers.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMFacility;
import java.util.ArrayList;

/**
 * 公共设施图层接口（内核libFMKernel）
 */
class JniFacilityLayer {

    public static native long getFacilityLayer(long viewPtr, int groupId);

    public static native int getCount(long layerPtr);

    public static native ArrayList<FMFacility> getFacilityMarkers(long dbPtr, long layerPtr);
}
