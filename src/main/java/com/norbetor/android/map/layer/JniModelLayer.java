/*
 * Native model-layer calls: look up a group's model layer or external-model layer, count each,
 * fetch their contents as an FMModel array or an FMExternalModel list (both need the database
 * handle), and set an integer render mode.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMExternalModel;
import com.norbetor.android.map.marker.FMModel;
import java.util.ArrayList;

/**
 * 模型图层接口（内核libFMKernel）
 */
class JniModelLayer {

    public static native int getCount(long layerPtr);

    public static native int getExternalModelCount(long layerPtr);

    public static native long getFMModelLayer(long viewPtr, int groupId);

    public static native long getFMExternalModelLayer(long viewPtr, int groupId);

    public static native FMModel[] getFMModels(long layerPtr, long dbPtr);

    public static native ArrayList<FMExternalModel> getFMExternalModels(long layerPtr, long dbPtr);

    public static native void setRenderMode(long layerPtr, int mode);
}
