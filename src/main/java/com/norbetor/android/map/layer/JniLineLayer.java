package com.norbetor.android.map.layer;

import com.norbetor.android.analysis.navi.FMNaviLineMarker;
import com.norbetor.android.map.marker.FMLineMarker;

import java.util.ArrayList;

/**
 * Thin native bridge for line layers; every handle passed in comes from the native side, and 0
 * means none.
 */
class JniLineLayer {

    /**
     * 获取或者创建 LineLayer
     * @param viewHandle map view handle
     * @return line layer handle
     */
    public native static long getOrCreateLineLayer(long viewHandle);

    /**
     * 删除线图层
     * @param handle line layer handle
     */
    public native static void deleteLayer(long handle);

    /**
     * 添加 FMLineMarker
     * @param viewHandle map view handle
     * @param layerHandle line graphic layer handle
     * @param markers FMLineMarker list
     */
    public native static void addLines(long viewHandle, long layerHandle, ArrayList<FMLineMarker> markers);

    
    /**
     * 添加多 FMNaviLineMarker
     * @param viewHandle map view handle
     * @param layerHandle line graphic layer handle
     * @param markers FMNaviLineMarker list
     */
    public native static void addNaviLines(long viewHandle, long layerHandle, ArrayList<FMNaviLineMarker> markers);

    /**
     * 删除线图形
     * @param layerHandle line graphic layer handle
     * @param markerHandle line marker handle
     */
    public native static void deleteLine(long layerHandle, long markerHandle);

    /**
     * 清空线图层中所有线图形
     * @param layerHandle line graphic layer handle
     */
    public native static void removeAll(long layerHandle);

    /**
     * 设置线图形句柄
     * @param layerHandle Layer 对象句柄
     * @param lineHandle 线图形句柄
     * @param marker     FMLineMarker
     */
    public native static void  setLineHandle(long layerHandle, long lineHandle, FMLineMarker marker);

}
