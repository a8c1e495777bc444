/*
 * Wraps the native external model layer of one group and caches its models in a Java list. getAll
 * fills the list lazily from JNI on first demand, and getMarker reuses it for lookups. add appends
 * models while skipping duplicates, and gesture callbacks are routed to the layer listener as a
 * click or a long press.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMExternalModel;
import com.norbetor.android.map.marker.FMNode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 外部模型图层类，管理外部模型集合
 */
public final class FMExternalModelLayer extends FMLayer {

    private ArrayList<FMExternalModel> externalModels = new ArrayList<FMExternalModel>();

    /**
     * When built from a handle only, the layer has no map, so any model it loads or adds is given
     * a null map.
     */
    protected FMExternalModelLayer(long viewHandle) {
        super(null, viewHandle);
    }


    protected FMExternalModelLayer(FMMap map, long handle, int groupId) {
        super(map, handle);
        this.groupId = groupId;
    }
    
	protected static FMExternalModelLayer getFMExternalModelLayer(FMMap map, int groupID){
		long layerHandle = JniModelLayer.getFMExternalModelLayer(map.getViewHandle(), groupID);
		if (layerHandle == 0){
			return null;
		}else{
			FMExternalModelLayer instance = new
			FMExternalModelLayer(map, layerHandle, groupID);
			return instance;
		}
	}


    /**
     * 获取图层上所有的外部模型
     * 
     * @return 返回外部模型集合
     */
    public ArrayList<FMExternalModel> getAll() {
		// The cache counts as unloaded while it is empty, so a layer with no native models queries
		// JNI again on every call. Each loaded model is given this layer's map before it is
		// cached.
		if (externalModels.isEmpty()) {
			ArrayList<FMExternalModel> models = JniModelLayer
					.getFMExternalModels(handle, map.getDBHandle());
			int count = models.size();
			for (int i = 0; i < count; i++) {
				FMExternalModel model = models.get(i);
				model.setFMMap(map);
				externalModels.add(model);
			}
        }
        externalModels.trimToSize();
        return externalModels;
    }
	
    /**
     * 根据句柄获取模型对象
     * @param handle	模型句柄
     * @return 模型对象
     */
    public FMExternalModel getMarker(final long handle) {
		FMExternalModel fmodel = null;
		ArrayList<FMExternalModel> models = getAll();
		FMExternalModel tmp;
		for (Iterator<FMExternalModel> iterator = models.iterator(); iterator.hasNext();) {
			tmp = iterator.next();
			// Matches by native handle with a linear scan, and returns null when no cached model
			// has that handle.
			if (tmp.getHandle() == handle){
				fmodel = tmp;
				break;
			}
		}
		return fmodel;
	}

    /**
     * 外部模型个数
     */
    public int getCount() {
        if (handle == 0) {
            return 0;
        }
        // A loaded cache answers directly. Otherwise the count comes from JNI without loading the
        // models.
        if (!externalModels.isEmpty()) {
            return externalModels.size();
        }
        return JniModelLayer.getExternalModelCount(handle);
    }

    @Override
    public void removeAll() {
        // Only the Java cache is emptied and no native call is made, so the next getAll reloads
        // the models from JNI.
        externalModels.clear();
    }
    
    protected void add(FMExternalModel externalModel){
    	if(!externalModels.contains(externalModel)){
    		externalModel.setFMMap(map);
    		externalModels.add(externalModel);
    	}
    }

	@Override
	public boolean onGesture(FMGesture type, Object marker,
			MotionEvent evt1, MotionEvent evt2, 
			float v1, float v2, float v3, float v4) {
		// The map is attached before dispatch, so the listener receives a node bound to this
		// layer's map.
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
