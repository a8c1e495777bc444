/*
 * Static native methods. Each takes a raw database, view or group pointer as its first argument
 * and returns plain Java values or objects, so the caller must pass a pointer of the right kind.
 */
package com.norbetor.android.map;

import java.util.ArrayList;

/**
 * 地图场景接口（内核libFMKernel）
 */
class JniScene {

    public static native FMMapInfo getFMMapInfo(long dbPtr);

    public static native FMMapStatus getFMMapStatues(long viewPtr);

    public static native int getMapDataVersion(long dbPtr, String mapPath);

    /**
     * Returns statuses for the requested group ids; space and focus are passed through unchanged.
     */
    public static native ArrayList<FMGroupStatus> getStatuesForGroups(long viewPtr, int[] groupIds, float space, int focus);

    public static native void groupTranslate(long groupPtr, int x, int y, float z);

    public static native void alpha(long groupPtr, float alpha);

    public static native void setMarkerAvoidancePriority(long viewPtr, int priority);

    public static native void setSceneScaleRange(long viewPtr, float min, float max);

    public static native float[] getSceneScaleRange(long viewPtr);
}
