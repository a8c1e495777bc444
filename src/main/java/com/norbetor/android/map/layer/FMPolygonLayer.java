/*
 * Keeps the polygon markers of one group in a Java list and mirrors changes into a native surface
 * layer, with every native call queued through map.batchExecuteInGLThread. The layer starts with
 * handle 0, and markers added then stay only in the list. LayerGroupManager later stores the real
 * handle through setLayerHandle and uploads the whole list. After that, each add or remove updates
 * the list at once, queues the native call and asks for a redraw. Taps are mapped back to the
 * stored marker with the same native handle.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMPolygonMarker;

import java.util.ArrayList;

/**
 * 立体面图形图层类
 */
public class FMPolygonLayer extends FMLayer {
	
	private ArrayList<FMPolygonMarker> markers = new ArrayList<FMPolygonMarker>();

	public FMPolygonLayer(FMMap map, int layerGroup) {
		super(map, 0l);
		this.groupId = layerGroup;
	}
	
	protected void setLayerHandle(long handle) {
		this.handle = handle;
	}
	
	/**
	 * 加入立体面图形数据
	 * @param marker
	 * @return 标注的索引
	 */
	public int addMarker(FMPolygonMarker marker) {
		ArrayList<FMPolygonMarker> list = new ArrayList<FMPolygonMarker>();
		list.add(marker);
		// The result is the first position holding this very instance, so a new marker added to a
		// layer of three returns 3, and a marker added twice reports its earlier index.
		addMarker(list);
		return indexOfMarker(marker);
	}
	
	/**
	 * 批量添加立体面标注数据到图层中
	 * @param markers  FMPolygonMarker 集合
	 */
	public synchronized void addMarker(final ArrayList<FMPolygonMarker> markers) {
		for (final FMPolygonMarker marker : markers) {
			marker.setGroupId(groupId);
			marker.setFMMap(map);
			this.markers.add(marker);
		}
		
		// The parameter shadows the field, so this clears the caller's list. Markers already
		// copied into the field wait for native layer creation, which uploads the full field list.
		if (handle == 0l) {//图层未创建，先缓存到后面渲染
			markers.clear();
			return;
		}
		map.batchExecuteInGLThread(new Runnable() {
			@Override
			public void run() {
				checkLayer();
				// The passed list is uploaded and then cleared on the GL thread, so the caller's
				// list ends up empty here as well.
				JniSurfaceLayer.addMarkers(handle, markers);
				markers.clear();
			}
		});
		map.updateMap();
	}
	
	/**
	 * 通过索引获取立体面图形数据
	 * @param index
	 */
	public FMPolygonMarker getMarker(int index) {
		return markers.get(index);
	}

	/**
	 * 获取图层中的所有立体面图形
	 * @return ArrayList<FMPolygonMarker>
	 */
	public ArrayList<FMPolygonMarker> getAll() {
		return markers;
	}
	
	/**
	 * 获取图形数量
	 */
	public int getCount() {
		return markers.size();
	}

	/**
	 * 通过索引删除立体面图形
	 * 
	 * @param index
	 *            图形索引
	 * @return 被删除的图形
	 */
	public FMPolygonMarker removeMarker(int index) {
		FMPolygonMarker mark = markers.get(index);
		removeMarker(mark);
		return mark;
	}
	
	/**
	 * 删除标注数据
	 * @param marker
	 */
	public synchronized void removeMarker(final FMPolygonMarker marker) {
		map.batchExecuteInGLThread(new Runnable() {
			@Override
			public void run() {
				checkLayer();
				checkNode(marker);
				JniSurfaceLayer.removeMarker(handle, marker.getHandle());
			}
		});
		map.updateMap();
		// Native removal is only queued, while the Java list drops the marker at once, matching it
		// by equals.
		markers.remove(marker);
	}
	
	/**
	 * 删除图层中的所有对象
	 */
	@Override
	public synchronized void removeAll() {
		// An empty list skips both the native call and the redraw.
		if (markers.isEmpty()) {
			return;
		}
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				checkLayer();
				JniSurfaceLayer.removeAll(handle);
			}
		});
		map.updateMap();
		markers.clear();
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof FMPolygonLayer) {
			FMPolygonLayer layer = (FMPolygonLayer) o;
			// Layers match by native handle only, so two layers not yet created, both with handle
			// 0, compare equal.
			return handle == layer.getLayerHandle();
		}
		return false;
	}
	
	private FMPolygonMarker findMarkerByHandle(long handle) {
		for (FMPolygonMarker marker : markers) {
			if (marker.getHandle() == handle) {
				return marker;
			}
		}
		return null;
	}

	private int indexOfMarker(FMPolygonMarker marker) {
		int size = markers.size();
		for (int i = 0; i < size; i++) {
			if (marker == markers.get(i)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onGesture(FMGesture gesture, Object object, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, float velocityX, float velocityY) {
		if (listener == null) {
			return false;
		}
		FMPolygonMarker polygon = (FMPolygonMarker) object;

		long handle = polygon.getHandle();

		// If no stored marker carries this handle, the listener receives null.
		polygon = findMarkerByHandle(handle);

		if (gesture == FMGesture.SINGLETAP) {
			return listener.onClick(polygon);
		} else if (gesture == FMGesture.LONGPRESS) {
			return listener.onLongPress(polygon);
		}
		return false;
	}
	
}
