/*
 * Wraps a group's native text label layer and copies its labels into a Java list on the first
 * getAll, binding each label to the map. Labels take no gestures, and equality follows the native
 * handle. The label field mode is forwarded to the native label layer.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMLableField;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMLabel;

import java.util.ArrayList;

/**
 *文字标注图层，获取文字标注集合对象
 * <p>
 * <b>注意：</b></br>
 * 文字标注和设施点是不同图层,需要通过FMLayerProxy的getFMLabelLayer,传入相应的分组id得到FMLabelLayer对象
 * </p>
 */
public final class FMLabelLayer extends FMLayer {

    /**
     * 文字标注集合
     */
    private ArrayList<FMLabel> labels = new ArrayList<FMLabel>();

    protected FMLabelLayer(long handle) {
        super(null, handle);
    }

    protected FMLabelLayer(long handle, FMMap map, int groupId) {
        super(map, handle);
        this.groupId = groupId;
    }
    
	protected static FMLabelLayer getFMLabelLayer(FMMap map, int groupID){
		// A zero handle means the group has no label layer, so null is returned instead of a
		// wrapper.
		long layerHandle = JniTextLayer.getLabelLayer(map.getViewHandle(), groupID);
		if(layerHandle == 0){
			return null;
		}else{
			FMLabelLayer instance = new FMLabelLayer(layerHandle, map, groupID);
			return instance;
		}
	}

    /**
     * 获取标注数据fmlabel
     */
    public ArrayList<FMLabel> getAll() {
		// An empty cache triggers a JNI load on each call, so a layer without labels is queried
		// every time.
		if (labels.isEmpty()) {
			ArrayList<FMLabel> all = JniTextLayer.getAllLabel(handle);
			int count = all.size();
			for (int i = 0; i < count; i++) {
				FMLabel marker = all.get(i);
				marker.setFMMap(map);
				labels.add(marker);
			}
			// The JNI result list is emptied after copying, so only the cached list keeps the
			// labels.
			all.clear();
        }
        return labels;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FMLabelLayer ? this.handle == ((FMLabelLayer) o).getLayerHandle() : false;
    }
    
	@Override
	public boolean onGesture(FMGesture type, Object marker,
			MotionEvent evt1, MotionEvent evt2, 
			float v1, float v2, float v3, float v4) {
		// label没有交互事件
		return false;
	}

    /**
     * 设置标注字段模式
     * 
     * @param mode FMLableField 枚举
     * @see com.norbetor.android.map.FMLableField
     */
	protected void setLableFiled(FMLableField mode) {
		// Only the mode's int value crosses to native code.
		JniLabelLayer.setLabelFiled(handle, mode.getMode());
	}

}
