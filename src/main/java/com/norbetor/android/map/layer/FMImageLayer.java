/*
 * Holds the image markers for one group in a Java list and mirrors additions and removals into a
 * native layer. The list changes immediately on the calling thread, while native calls are queued
 * with batchExecuteInGLThread and followed by updateMap to redraw. The native handle starts at 0
 * and is set later through setLayerHandle. Gestures are mapped back to the marker objects this
 * layer holds.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMImageMarker;

import java.util.ArrayList;

/**
 * 创建地图点显示的位图图层
 */
public final class FMImageLayer extends FMLayer {

    /**
     * 图层中图片标注集合
     */
    private ArrayList<FMImageMarker> markers;

    /**
     * 图片点图层，实例化时必须传入Map实例
     * 
     * @param map FMMap对象
     */
    public FMImageLayer(FMMap map, int groupId) {
        // The handle stays 0 until setLayerHandle is called, and until then additions are recorded
        // only in the Java list.
        super(map, 0);
        markers = new ArrayList<FMImageMarker>();
        this.groupId = groupId;
    }

    protected void setLayerHandle(long layerHandle) {
        this.handle = layerHandle;
    }

    /**
     * 新增图层标注
     * 
     * @param marker 图片标注对象
     */
    public int addMarker(FMImageMarker marker) {
        if (marker == null) {
            return -1;
        }
        // The returned index is taken from the Java list right away, before the queued native add
        // runs. A null marker gives -1.
        ArrayList<FMImageMarker> markers = new ArrayList<FMImageMarker>();
        markers.add(marker);
        
        this.addMarker(markers);
        return indexOfMarker(marker);
    }

    /**
     * 新增多个标注
     * 
     * @param markers 标注集合
     */
    public synchronized void addMarker(final ArrayList<FMImageMarker> markers) {
        // The parameter shadows the field. The loop appends to the layer's own list, while the
        // clear calls below empty the caller's list.
        for (final FMImageMarker marker : markers) {
        	this.markers.add(marker);
        	marker.setGroupId(groupId);
        	marker.setFMMap(map);
        }
        // 图层句柄尚未创建时不提交到底层
        if (handle == 0) {
            // Markers added while the handle is 0 stay only in the Java list. setLayerHandle just
            // stores the handle and does not send them to the native layer.
            markers.clear();
            return;
        }
        // The caller's list is read and then cleared later on the GL thread, so the caller must
        // not reuse or change it after this call.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                JniImageMarkerLayer.addImageMarkersWithImages(handle, markers);
                //这里释放外部引用
                markers.clear();
            }
        });
        //下一帧更新地图的工作
        map.updateMap();
    }

    /**
     * 删除单个标注
     * 
     * @param index 图片标注索引id
     */
    public FMImageMarker removeMarker(int index) {
        // An index outside the list throws before anything is removed or queued.
        FMImageMarker marker = markers.get(index);
        removeMarker(marker);
        return marker;
    }

    /**
     * 删除单个标注
     * 
     * @param marker 单个图片标注
     */
    public synchronized void removeMarker(final FMImageMarker marker) {
        // The Java list drops the marker now, and the native removal by the marker's handle
        // happens later on the GL thread.
        markers.remove(marker);
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                checkNode(marker);

                JniImageMarkerLayer.removeImageMarker(handle, marker.getHandle());
            }
        });
        map.updateMap();
    }

    @Override
    public synchronized void removeAll() {
        // Nothing is queued when the Java list is already empty.
        if (markers.isEmpty()) {
            return;
        }
        markers.clear();
        
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
            	checkLayer();
                JniImageMarkerLayer.removeAll(handle);
            }
        });
        map.updateMap();
    }

    /**
     * 返回index索引位置的图片标注
     * 
     * @param index 图片标注索引id
     * @return FMImageMarker对象
     */
    public FMImageMarker getMarker(int index) {
        return markers.get(index);
    }

    /**
     * 返回所有图片标注集合
     * 
     * @return FMImageMarker对象集合
     */
    public ArrayList<FMImageMarker> getAll() {
        // Returns the live list, so edits made through it change the layer's Java state without
        // any native call.
        return markers;
    }

    /**
     * 图层中标注点的个数
     * 
     * @return 标注点的个数
     */
    public int getCount() {
        return markers.size();
    }

    /**
     * 判断图层是否包含标注点
     * 
     * @param marker 标注点对象
     * @return 标注点包含返回true
     */
    public boolean contains(FMImageMarker marker) {
        return markers.contains(marker);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FMImageLayer ? this.handle == ((FMImageLayer) o).getLayerHandle() : false;
    }

	@Override
	public boolean onGesture(FMGesture type, Object marker,
			MotionEvent evt1, MotionEvent evt2, float v1, float v2, float v3,
			float v4) {
		if(listener == null){
			return false;
		}
		// The listener gets this layer's own marker object, matched by handle, or null if none is
		// held. It does not get the object passed in.
		FMImageMarker m = this.findMarkerByHandle(((FMImageMarker)marker).getHandle());
		if(type == FMGesture.SINGLETAP){
			return this.listener.onClick(m);
		}
		if(type == FMGesture.LONGPRESS){
			return this.listener.onLongPress(m);
		}
		return false;
	}
	
	private FMImageMarker findMarkerByHandle(long handle){
		for (FMImageMarker m: markers){
			if(m.getHandle() == handle){
				return m;
			}
		}
		return null;
	}
	
	private int indexOfMarker(FMImageMarker marker){
		int index = -1;
		int size = this.markers.size();
		for (int i = 0; i < size; i++){
			FMImageMarker m = this.markers.get(i);
			// Uses identity comparison, so an equal but distinct marker object is not found.
			if(marker == m){
				index = i;
				break;
			}
		}
		return index;
	}

}
