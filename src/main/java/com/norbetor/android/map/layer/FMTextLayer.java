/*
 * Holds the text markers of one group and keeps a native text layer in step with them, running
 * each native call on the GL thread through map.batchExecuteInGLThread. Until LayerGroupManager
 * assigns a handle through setLayerHandle, added markers are kept only in the Java list, and the
 * manager then uploads that whole list. Once the handle exists, adds and removes change the list
 * and queue the native call, followed by a redraw request. Gestures are resolved to the stored
 * marker by native handle before the listener is called.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMTextMarker;

import java.util.ArrayList;

/**
 * 文字标注图层
 */
public class FMTextLayer extends FMLayer {
	private ArrayList<FMTextMarker> markers = new ArrayList<FMTextMarker>();
	
	public FMTextLayer(FMMap map, int layerGroup) {
		super(map, 0l);
		this.groupId = layerGroup;
	}
	
	protected void setLayerHandle(long handle) {
		this.handle = handle;
	}
	
	/**
	 * 加入文字标注数据
	 * @param marker
	 * @return 标注的索引
	 */
	public int addMarker(final FMTextMarker marker) {
		ArrayList<FMTextMarker> list = new ArrayList<FMTextMarker>();
		list.add(marker);
		addMarker(list);
		// Returns the first index holding this same instance, found by identity rather than
		// equals.
		return indexOfMarker(marker);
	}
	
	/**
	 * 批量添加文字标注数据到图层中
	 * @param textMarkers  FMTextMarker 集合
	 */
	public synchronized void addMarker(final ArrayList<FMTextMarker> textMarkers) {
		for (final FMTextMarker marker : textMarkers) {
			marker.setGroupId(groupId);
			marker.setFMMap(map);
			this.markers.add(marker);
		}
		
		// Here and in the GL task the cleared list is the caller's textMarkers, not the field, so
		// any list passed in ends up empty.
		if (handle == 0l) {//图层还未创建，先缓存起后面渲染
			textMarkers.clear();
			return;
		}
		map.batchExecuteInGLThread(new Runnable() {
			@Override
			public void run() {
				checkLayer();
				JniTextLayer.addTextMarkers(handle, textMarkers);
				textMarkers.clear();
			}
		});
		map.updateMap();
	}
	
	
	/**
	 * 获取文本标记数量
	 */
	public int getCount() {
		return markers.size();
	}
	
	/**
	 * 根据索引获取文字标注
	 * @param index
	 */
	public FMTextMarker getMarker(int index) {
		return markers.get(index);
	}

	/**
	 * 获取图层中的所有文字对象
	 * @return ArrayList<FMTextMarker>
	 */
	public ArrayList<FMTextMarker> getAll() {
		return markers;
	}

	/**
	 * 删除某个索引下的标注数据
	 * @param index 索引值
	 */
	public FMTextMarker removeMarker(int index) {
		// An index outside the list makes ArrayList.get throw before anything is queued.
		FMTextMarker marker = markers.get(index);
		removeMarker(marker);
		return marker;
	}
	
	/**
	 * 移除图层中的某个文字标注
	 * @param marker 标注对象
	 */
	public synchronized void removeMarker(final FMTextMarker marker) {
		// A null marker is ignored, so no native removal is queued and no redraw is requested.
		if(marker == null) {
		    return; 
		}
		map.batchExecuteInGLThread(new Runnable() {
			@Override
			public void run() {
				checkLayer();
				checkNode(marker);
				JniTextLayer.removeTextMarker(handle, marker.getHandle());
			}
		});
		map.updateMap();
		// The marker leaves the Java list at once, while native removal waits for the GL thread
		// and reads the marker's handle only when it runs.
		markers.remove(marker);
	}
	
	/**
	 * 移除图层中的所有数据
	 */
	@Override
	public synchronized void removeAll() {
		if (markers.isEmpty()) {
			return;
		}
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				checkLayer();
				JniTextLayer.removeAllTextMarkers(handle);
			}
		});
		map.updateMap();
		markers.clear();
	}

	@Override
	public boolean onGesture(FMGesture event, Object object, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY) {
		if (listener == null) {
			return false;
		}
		FMTextMarker marker = (FMTextMarker) object;
		long handle = marker.getHandle();
		// When the tapped marker's handle is not in this layer's list, the listener receives null.
		marker = findMarkerByHandle(handle);
		if (event == FMGesture.SINGLETAP) {
			return listener.onClick(marker);
		} else if (event == FMGesture.LONGPRESS) {
			return listener.onLongPress(marker);
		}
		return false;
	}
	
	private FMTextMarker findMarkerByHandle(long handle) {
		for (FMTextMarker marker : markers) {
			if (marker.getHandle() == handle) {
				return marker;
			}
		}
		return null;
	}

	private int indexOfMarker(FMTextMarker marker) {
		int size = markers.size();
		for (int i = 0; i < size; i++) {
			if (marker == markers.get(i)) {
				return i;
			}
		}
		return -1;
	}
}
