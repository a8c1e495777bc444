/*
 * General native layer calls: visibility as an int flag on a layer handle, a group's extent layer,
 * models fetched by group or by fid through the view and database handles, and external-model ids
 * inside a zone given as a list of map coordinates.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMExternalModel;
import com.norbetor.android.map.marker.FMModel;
import java.util.ArrayList;

/**
 * 图层接口（内核libFMKernel）
 */
class JniLayer {

    public static native int getVisible(long layerPtr);

    public static native void setVisible(long layerPtr, int visible);

    public static native long getFMExtentLayer(long viewPtr, int groupId);

    public static native ArrayList<FMModel> getModels(long viewPtr, long dbPtr, int groupId);

    public static native FMModel getModelWithFid(long viewPtr, long dbPtr, String fid);

    public static native FMExternalModel getExternalModelWithFid(long viewPtr, long dbPtr, String fid);

    public static native ArrayList<String> getExternalModelIdsByZone(long dbPtr, int groupId, ArrayList<FMMapCoord> zoneCoords);
}
