/*
 * Exposes the models of one map group through a native layer that already exists, pulling models
 * from native code on demand. getFMModelLayer looks up that native layer by group id. getAll then
 * fills the Java list once and tags each model with the map, while getCount answers from that list
 * or asks native code before it is filled. Render mode changes go to native code and trigger a
 * redraw, and taps on a node reach the layer's listener.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMRenderMode;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;

import java.util.ArrayList;

/**
 * 模型图层
 */
public final class FMModelLayer extends FMLayer {

    private ArrayList<FMModel> models = new ArrayList<FMModel>();
    /**
     * Starts as normal; getRenderMode reports only this field, never the native state.
     */
    private FMRenderMode renderMode = FMRenderMode.RENDER_MODE_NORMAL;

    protected FMModelLayer(long handle) {
        super(null, handle);
    }

    protected FMModelLayer(FMMap map, final long viewHandle, int groupId) {
        super(map, viewHandle);
        this.groupId = groupId;
    }

    protected static FMModelLayer getFMModelLayer(FMMap map, int groupId) {
        long handle = JniModelLayer.getFMModelLayer(map.getViewHandle(), groupId);
        // A zero handle means native code has no model layer for this group, so callers get null
        // instead of a layer.
        if (handle == 0l) {
            return null;
        }
        return new FMModelLayer(map, handle, groupId);
    }

    /**
     * 获取所有的FMModel集合
     *
     * @return ArrayList<FMModel>
     */
    public ArrayList<FMModel> getAll() {
        // The native fetch runs only while the list is empty. Once the list holds anything,
        // whether from a fetch or from add, native models are not read again; if native code
        // returns none, every call asks again.
        if (models.isEmpty()) {
            // set map
            FMModel[] modelArray = JniModelLayer.getFMModels(handle, map.getDBHandle());
            for (FMModel model : modelArray) {
                model.setFMMap(map);
                models.add(model);
            }
        }
        return models;
    }

    /**
     * 获取FMModel对象个数
     */
    public int getCount() {
        if (handle == 0l) {
            return 0;
        }
        if (!models.isEmpty()) {
            return models.size();
        }
        return JniModelLayer.getCount(handle);
    }

    /**
     * 设置模型渲染模式
     */
    public void setRenderMode(FMRenderMode mode) {
        renderMode = mode;
        JniModelLayer.setRenderMode(handle, mode.getMode());
        map.updateMap();
    }

    /**
     * 获取模型渲染模式
     */
    public FMRenderMode getRenderMode() {
        return renderMode;
    }

    /**
     * 暂时不支持此方法
     */
    @Override
    public void removeAll() {

    }

    protected void add(FMModel model) {
        if (!models.contains(model)) {
            model.setFMMap(map);
            models.add(model);
        }
    }

    @Override
    public boolean onGesture(FMGesture gesture, Object object, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY) {
        if (listener == null) {
            return false;
        }
        // Whatever object arrives for this layer is cast to FMNode and given the map before the
        // listener sees it; gestures other than single tap and long press return false.
        FMNode nodeStruct = (FMNode) object;
        nodeStruct.setFMMap(map);

        if (gesture == FMGesture.SINGLETAP) {
            return listener.onClick(nodeStruct);
        } else if (gesture == FMGesture.LONGPRESS) {
            return listener.onLongPress(nodeStruct);
        }
        return false;
    }
}
