/*
 * Wraps the native extent layer of one map group. It exposes no markers of its own and reports
 * every gesture as unhandled.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;

/**
 * 楼层面图层对象，管理楼层面对象集合
 */
public final class FMExtentLayer extends FMLayer {

    protected FMExtentLayer(FMMap map, long handle, int groupId) {
        super(map, handle);
        this.groupId = groupId;
    }
    
	protected static FMExtentLayer getFMExtentLayer(FMMap map, int groupID){
		// A native handle of 0 means the group has no such layer, so the factory returns null
		// instead of a wrapper.
		long layerHandle = JniLayer.getFMExtentLayer(map.getViewHandle(), groupID);
		if (layerHandle == 0){
			return null;
		}else{
			FMExtentLayer instance = new FMExtentLayer(map, layerHandle, groupID);
			return instance;
		}
	}
	
	@Override
	public boolean onGesture(FMGesture type, Object marker,
			MotionEvent evt1, MotionEvent evt2, 
			float v1, float v2, float v3, float v4) {
		// 楼层面图层不响应手势事件
		return false;
	}
	

}
