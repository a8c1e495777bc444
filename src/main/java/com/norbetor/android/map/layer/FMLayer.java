/*
 * Base for map layers: it holds the native layer handle, the owning map, a group id, a visibility
 * flag, a tap listener and an optional Bundle of extra attributes. Visibility changes are queued
 * onto the map's GL thread and also kept in a Java flag. Equality compares native handles.
 * Subclasses call checkLayer and checkNode before native calls so that they wait until those
 * handles have been assigned.
 */
package com.norbetor.android.map.layer;

import android.os.Bundle;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGestureHandler;
import com.norbetor.android.map.event.OnFMNodeListener;
import com.norbetor.android.map.marker.FMNode;

/**
 * 图层基类
 */
public abstract class FMLayer implements FMGestureHandler {
    /**
     * 数据层句柄
     */
    protected volatile long handle = 0;
    /**
     * 图层组ID
     */
    protected int groupId = -1;
    /**
     * 数据层可见性
     */
    protected boolean isVisible = true;
    /**
     * 图层触击监听器
     */
    protected OnFMNodeListener listener = null;
    /**
     * Set once per layer; the handle-only constructors in subclasses pass null here.
     */
    protected final FMMap map;
    protected Bundle mBundle;

    protected FMLayer(FMMap map, long handle) {
        this.map = map;
        this.handle = handle;
    }

    public final long getLayerHandle() {
        return handle;
    }

    /**
     * 获取当前图层的组ID
     */
    public final int getLayerGroupId() {
        return groupId;
    }

    /**
     * 设置图层可见性
     *
     * @param visible 可见性标识
     */
    public final void setVisible(final boolean visible) {
        // A zero handle means no native layer exists yet, so only the Java flag is stored.
        // Otherwise the native update runs later on the GL thread, after the flag below has
        // already changed.
        if (handle != 0L) {
            map.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    // The native side takes 1 for visible and 0 for hidden.
                    int visiable = visible ? 1 : 0;
                    JniLayer.setVisible(handle, visiable);
                }
            });
        }
        this.isVisible = visible;
    }

    /**
     * 获取当前图层的可见性
     *
     * @return 可见性
     */
    public final boolean isVisible() {
        if (handle != 0L) {
            // The result is the AND of the native state and the Java flag; the flag is not
            // overwritten, so a layer shown again reports visible once its GL task has run.
            return (JniLayer.getVisible(handle) == 1) && isVisible;
        }
        return isVisible;
    }

    /**
     * 设置触击监听器
     */
    public final void setOnFMNodeListener(OnFMNodeListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前图层的触击监听器
     */
    public final OnFMNodeListener getOnFMNodeListener() {
        return listener;
    }

    /**
     * Does nothing by default; the marker-holding subclasses override it.
     */
    public void removeAll() {
    }

    /**
     * 设置扩展属性
     */
    public final void setBundle(Bundle pBundle) {
        this.mBundle = pBundle;
    }

    /**
     * 获取扩展属性
     */
    public final Bundle getBundle() {
        return this.mBundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FMLayer)) {
            return false;
        }
        FMLayer layer = (FMLayer) obj;
        // Two layers are equal when their native handles match, so two distinct layers that are
        // both still at handle 0 compare equal.
        return handle == layer.handle;
    }

    /**
     * Spins until the node's native handle becomes non-zero, and the calling thread stays blocked
     * meanwhile.
     */
    protected final void checkNode(FMNode marker) {
        while (marker.getHandle() == 0L);
    }

    /**
     * Spins until handle is non-zero. Because handle is volatile, a value set from another thread
     * ends the loop.
     */
    protected final void checkLayer() {
        while (handle == 0L) ;
    }

}
