/*
 * Wraps one group's native facility layer and caches its facility markers in a Java list. getAll
 * fills the list lazily from JNI, and add extends it while skipping duplicates. getCount avoids a
 * full load while the cache is empty, and equality follows the native layer handle. Single taps
 * and long presses are passed to the layer listener.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMNode;

import java.util.ArrayList;

/**
 * 设施数据层，获取所有设施对象
 * <p>
 * <b>注意：</b></br>
 * 设施点和FMLabel文字标注是不同图层,需要通过FMLayerProxy的getFMFacilityLayer,传入相应的分组id得到FMFacilityLayer对象
 * </p>
 */
public final class FMFacilityLayer extends FMLayer {

    private ArrayList<FMFacility> facilities = new ArrayList<FMFacility>();

    /**
     * Construction from a handle alone leaves the map null, so facilities loaded through this
     * instance get no map.
     */
    protected FMFacilityLayer(long handle) {
        super(null, handle);
        facilities.clear();
    }

    protected FMFacilityLayer(long facilityLayerHandle, FMMap map, int groupId) {
        super(map, facilityLayerHandle);
        this.groupId = groupId;
    }
    
	protected static FMFacilityLayer getFMFacilityLayer(FMMap map, int groupID){
		long layerHandle = JniFacilityLayer.getFacilityLayer(map.getViewHandle(), groupID);
		if (layerHandle == 0){
			return null;
		}else{
			FMFacilityLayer instance = new FMFacilityLayer(layerHandle, map, groupID);
			return instance;
		}
	}

    /**
     * 获取所有设施对象
     * 
     * @return FMFacility集合
     */
    public ArrayList<FMFacility> getAll() {
        if (facilities.isEmpty()) {
            // This JNI call takes the database handle before the layer handle. An empty result
            // leaves the cache empty, so the next call asks JNI again.
            ArrayList<FMFacility> allLocal = JniFacilityLayer.getFacilityMarkers(map.getDBHandle(), handle);
            int count = allLocal.size();
            for (int i = 0; i < count; i++) {
                FMFacility facility = allLocal.get(i);
                facility.setFMMap(map);
                facilities.add(facility);
            }
        }
        return facilities;
    }
    
	protected void add(FMFacility facility){
		if (!facilities.contains(facility)){
			facility.setFMMap(map);
			facilities.add(facility);
		}
	}

    /**
     * 获取设施对象的数目
     * 
     * @return 设施对象个数
     */
    public int getCount() {
        if (handle == 0) {
            return 0;
        }
        if (!facilities.isEmpty()) {
            return facilities.size();
        }
        // With a nonzero handle and no cached facilities, the count is fetched from native code
        // without loading any markers.
        return JniFacilityLayer.getCount(handle);
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when they share a native layer handle, whatever their group or
        // map.
        return o instanceof FMFacilityLayer ? this.handle == ((FMFacilityLayer) o).getLayerHandle() : false;
    }

	@Override
	public boolean onGesture(FMGesture type, Object marker,
			MotionEvent evt1, MotionEvent evt2, 
			float v1, float v2, float v3, float v4) {
		// Without a listener the gesture is reported as unhandled, and the marker is not touched.
		if(listener == null){
			return false;
		}
		FMNode node = ((FMNode)marker);
		node.setFMMap(map);
		if(type == FMGesture.SINGLETAP){
			return this.listener.onClick(node);
		}
		if(type == FMGesture.LONGPRESS){
			return this.listener.onLongPress(node);
		}
		return false;
	}
}
