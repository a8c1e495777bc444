/*
 * Wraps a group's native ground layer, which holds no markers and never handles gestures.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;

/**
 * 地面图层
 */
public class FMGroundLayer extends FMLayer {

	protected FMGroundLayer(FMMap map, long handle, int groupId) {
		super(map, handle);
		this.groupId = groupId;
	}
	
	protected static FMGroundLayer getFMGroundLayer(FMMap map, int groupID){
		// Unlike the other layer factories, this one calls createLayer. A returned handle of 0
		// yields null.
		long layerHandle = JniGroundLayer.createLayer(map.getViewHandle(), groupID);
		if (layerHandle == 0){
			return null;
		}else{
			FMGroundLayer instance = new FMGroundLayer(map, layerHandle, groupID);
			return instance;
		}
	}

	@Override
	public boolean onGesture(FMGesture type, Object marker,
			MotionEvent evt1, MotionEvent evt2, float v1, float v2, float v3,
			float v4) {
		return false;
	}

}
