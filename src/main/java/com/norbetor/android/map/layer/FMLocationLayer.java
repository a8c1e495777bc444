/*
 * Keeps FMLocationMarker objects in a Java list and mirrors additions and removals to the native
 * layer through tasks on the map's GL thread. A tap or long press on a native marker is matched
 * back to the Java marker by its handle and passed to the listener.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.marker.FMLocationMarker;

import java.util.ArrayList;

/**
 * FMLocationLayer图层管理当前定位数据需要的所有信息。
 * 可添加FMLocationMarker用于室内表示设备定位信息。
 */
public final class FMLocationLayer extends FMLayer {
	/**
	 * Sent with each native add call; the factory sets it to 1.
	 */
	protected int layerId = 1;
	private ArrayList<FMLocationMarker> markers = new ArrayList<FMLocationMarker>();

	protected FMLocationLayer(long handle) {
		super(null, handle);
	}

	protected FMLocationLayer(long handle, FMMap map, int layerId) {
		super(map, handle);
		this.layerId = layerId;
	}

	protected static FMLocationLayer getFMLocationLayer(FMMap map) {
		// Starts with handle 0, so additions stay Java-only until setLayerHandle assigns one.
		FMLocationLayer layer = new FMLocationLayer(0, map, 1);
		return layer;
	}

	protected void setLayerHandle(long handle) {
		this.handle = handle;
	}

	protected int getLayerId() {
		return layerId;
	}

	public int addMarker(FMLocationMarker marker) {
		ArrayList<FMLocationMarker> markers = new ArrayList<FMLocationMarker>();
		markers.add(marker);
		addMarker(markers);
		// Markers are recorded synchronously, so the index is valid on return.
		return indexOfMarker(marker);
	}

	public synchronized void addMarker(final ArrayList<FMLocationMarker> markers) {

		// Markers are recorded even while the handle is 0. In that case the passed list is cleared
		// and nothing reaches the native side, so the caller's list ends empty either way.
		for (FMLocationMarker marker : markers) {
			marker.setFMMap(map);
			this.markers.add(marker);
		}
		if (handle == 0) {
			markers.clear();
			return;
		}

		map.batchExecuteInGLThread(new Runnable() {
			public void run() {
				checkLayer();
				JniLocationLayer.addLoactionMarkers(handle, layerId, markers);
				// The caller's list is cleared only after the native call has read it, so it must
				// not be reused before the task runs.
				markers.clear();
			}
		});
		map.updateMap();

	}

	public FMLocationMarker getMarker(int index) {
		return markers.get(index);
	}

	public ArrayList<FMLocationMarker> getAll() {
		return markers;
	}

	public int getCount() {
		// Reports 0 while no native handle is set, even if markers are already recorded.
		return handle == 0 ? 0 : markers.size();
	}

	public synchronized void removeMarker(final FMLocationMarker marker) {
		map.batchExecuteInGLThread(new Runnable() {
			public void run() {
				checkLayer();
				// Waits until the marker has a native handle before removing it.
				checkNode(marker);
				JniLocationLayer.removeMarker(handle, marker.getHandle());
			}
		});

		map.updateMap();
		// Removed from the Java list at once, before the GL task runs.
		markers.remove(marker);
	}

	@Override
	public synchronized void removeAll() {
		if (markers.isEmpty()) {
			return;
		}
		map.batchExecuteInGLThread(new Runnable() {
			public void run() {
				checkLayer();
				JniLocationLayer.removeAll(handle);
			}
		});

		map.updateMap();
		markers.clear();
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof FMLocationLayer
				&& handle == ((FMLocationLayer) object).getLayerHandle();
	}

	@Override
	public boolean onGesture(FMGesture type, Object target, MotionEvent e1,
			MotionEvent e2, float vx, float vy, float pvx, float pvy) {
		if (listener == null)
			return false;
		// target is cast to FMLocationMarker. The lookup yields null when no recorded marker has
		// that handle, and that null is passed to the listener.
		FMLocationMarker marker = findMarkerByHandle(((FMLocationMarker) target)
				.getHandle());
		if (type == FMGesture.SINGLETAP) {
			return listener.onClick(marker);
		}
		if (type == FMGesture.LONGPRESS) {
			return listener.onLongPress(marker);
		}
		return false;
	}

	private FMLocationMarker findMarkerByHandle(long handle) {
		for (FMLocationMarker marker : markers) {
			if (marker.getHandle() == handle) {
				return marker;
			}
		}
		return null;
	}

	private int indexOfMarker(FMLocationMarker marker) {
		int size = markers.size();
		for (int i = 0; i < size; i++) {
			if (marker == markers.get(i)) {
				return i;
			}
		}
		return -1;
	}
}
