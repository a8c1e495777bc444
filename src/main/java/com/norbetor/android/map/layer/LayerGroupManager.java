/*
 * Tracks map layers by group id and creates or deletes each layer's native counterpart through
 * tasks queued on the map's GL thread. add and insert put a layer in its group list and queue
 * createNativeLayer. For line, image, location, text and polygon layers, that task obtains a
 * native handle, stores it on the layer and uploads the markers the layer already holds. remove
 * clears a layer, drops it from its group and queues deleteNativeLayer, which frees the native
 * layer and resets the handle to 0. remove refuses layers that isProtectedLayer reports.
 */
package com.norbetor.android.map.layer;

import android.annotation.SuppressLint;

import com.norbetor.android.map.FMMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;

class LayerGroupManager {
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, ArrayList<FMLayer>> layerGroups = new HashMap<Integer, ArrayList<FMLayer>>();
	private final FMMap map;

	protected LayerGroupManager(FMMap map) {
		this.map = map;
	}

	public void add(FMLayer layer) {
		int groupId = layer.groupId;
		 if (layerGroups.containsKey(groupId)) {
			ArrayList<FMLayer> layers = layerGroups.get(groupId);
			for (FMLayer l : layers) {
				// A layer whose handle is still 0 is never treated as a duplicate, so it is
				// appended and gets another native creation queued each time it is added.
				if (l.handle == layer.handle && layer.handle != 0l) {
					return;
				}
			}
			createNativeLayer(layer);
			layers.add(layer);
			layerGroups.put(groupId, layers);
		 } else { // 不存在当前组
			 ArrayList<FMLayer> layers = new ArrayList<FMLayer>();
			 createNativeLayer(layer);
			 layers.add(layer);
			 layerGroups.put(groupId, layers);
		 }
	}

	public void insert(int index, FMLayer layer) {
		int groupId = layer.groupId;
		if (layerGroups.containsKey(groupId)) {
			ArrayList<FMLayer> layers = layerGroups.get(groupId);
			for (FMLayer l : layers) {
				if (l.handle == layer.handle && layer.handle != 0l) {
					return;
				}
			}
			createNativeLayer(layer);
			// The index must lie between 0 and the group's size; for a new group only 0 is
			// accepted, otherwise ArrayList throws.
			layers.add(index, layer);
			layerGroups.put(groupId, layers);
		} else { // 不存在当前组
			ArrayList<FMLayer> layers = new ArrayList<FMLayer>();
			createNativeLayer(layer);
			layers.add(index, layer);
			layerGroups.put(groupId, layers);
		}
	}

	public boolean contains(FMLayer layer) {
		int groupId = layer.groupId;
		if (layerGroups.containsKey(groupId)) {
			ArrayList<FMLayer> layers = layerGroups.get(groupId);
			boolean match = false;
			for (FMLayer l : layers) {
				// Unlike add, this also matches handle 0, so before native creation any two
				// uncreated layers of one group count as the same.
				if (l.handle == layer.handle) {
					match = true;
					break;
				}
			}
			return match;
		}
		return false;
	}

	public ArrayList<FMLayer> getLayers(int groupId) {
		if(layerGroups.containsKey(groupId)) {
			return layerGroups.get(groupId);
		}
		// The empty list for an unknown group is not stored, so adding to it registers nothing.
		return new ArrayList<FMLayer>();
	}

	public boolean remove(FMLayer layer) {
		int groupId = layer.groupId;
		if (layerGroups.containsKey(groupId)) {
			if (!isProtectedLayer(layer)) {
				layer.removeAll();
				ArrayList<FMLayer> layers = layerGroups.get(groupId);
				// ArrayList.remove matches by equals, which for FMPolygonLayer compares handles;
				// true is returned even if nothing matched.
				layers.remove(layer);
				deleteNativeLayer(layer);
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public void clear() {
		ArrayList<FMLayer> layers;
		for(Entry<Integer, ArrayList<FMLayer>> entry : layerGroups.entrySet()) {
			layers = entry.getValue();
			// Walks backwards because remove deletes from this same list while iterating.
			for(int i = layers.size() - 1; i >= 0; i--) {
				FMLayer fmLayer = layers.get(i);
				remove(fmLayer);
			}
			// Protected layers survive remove, yet this clear and the map clear below still drop
			// them from tracking without deleting their native layers.
			layers.clear();
		}
		layerGroups.clear();
	}

	private void createNativeLayer(final FMLayer layer) {
		map.batchExecuteInGLThread(new Runnable() {

			@Override
			public void run() {
				// Handle and upload are set under the layer's lock, which its marker add and remove
				// methods also take, so markers added or removed on the UI thread meanwhile do not
				// change the list while it is uploaded, nor get uploaded a second time.
				if (layer instanceof FMLineLayer) {
					FMLineLayer line = (FMLineLayer) layer;
					// Visibility is read before the handle exists and passed to setVisible right
					// after the handle is stored, under the same lock.
					boolean isVisible = line.isVisible;
					// The line layer is fetched or created per map view, without a group id.
					long lineHandle = JniLineLayer.getOrCreateLineLayer(map.getViewHandle());
					// If native creation fails, the layer keeps handle 0 and its markers stay only
					// in Java. Layers of types not tested in this chain get no native layer at
					// all.
					if (lineHandle == 0L) {
						return;
					}
					synchronized (line) {
						line.setLayerHandle(lineHandle);
						line.setVisible(isVisible);
						JniLineLayer.addLines(map.getViewHandle(), lineHandle,
								line.getAll());
					}
				} else if (layer instanceof FMImageLayer) {
					FMImageLayer imageLayer = (FMImageLayer) layer;
					boolean isVisible = imageLayer.isVisible;
					long imgLayerHandle = JniImageMarkerLayer.createImageMarkerLayer(map.getViewHandle(),
							imageLayer.getLayerGroupId());
					if (imgLayerHandle == 0L) {
						return;
					}
					synchronized (imageLayer) {
						imageLayer.setLayerHandle(imgLayerHandle);
						imageLayer.setVisible(isVisible);
						JniImageMarkerLayer.addImageMarkersWithImages(imgLayerHandle, imageLayer.getAll());
					}
				} else if (layer instanceof FMLocationLayer) {// 定位图层
					FMLocationLayer locationLayer = (FMLocationLayer) layer;
					boolean isVisible = locationLayer.isVisible;
					long handle = JniLocationLayer.createLoactionLayer(map.getViewHandle());
					if (handle == 0L) {
						return;
					}
					synchronized (locationLayer) {
						locationLayer.setLayerHandle(handle);
						locationLayer.setVisible(isVisible);
						// 添加图层中所有的定位点
						JniLocationLayer.addLoactionMarkers(handle, locationLayer.getLayerId(), locationLayer.getAll());
					}
				} else if (layer instanceof FMTextLayer) {
					FMTextLayer textLayer = (FMTextLayer) layer;
					boolean isVisible = textLayer.isVisible;
					long textLayerHandle = JniTextLayer.createTextLayer(map.getViewHandle(),
							textLayer.getLayerGroupId());
					if (textLayerHandle == 0L) {
						return;
					}
					synchronized (textLayer) {
						textLayer.setLayerHandle(textLayerHandle);
						textLayer.setVisible(isVisible);
						JniTextLayer.addTextMarkers(textLayerHandle, textLayer.getAll());
					}
				} else if (layer instanceof FMPolygonLayer) {
					FMPolygonLayer polygonLayer = (FMPolygonLayer) layer;
					boolean isVisible = polygonLayer.isVisible;
					long surfaceLayerHandle = JniSurfaceLayer.createLayer(map.getViewHandle(), polygonLayer.getLayerGroupId());
					if (surfaceLayerHandle == 0L) {
						return;
					}
					synchronized (polygonLayer) {
						polygonLayer.setLayerHandle(surfaceLayerHandle);
						polygonLayer.setVisible(isVisible);
						JniSurfaceLayer.addMarkers(surfaceLayerHandle, polygonLayer.getAll());
					}
				}
			}
		});
	}

	private void deleteNativeLayer(final FMLayer layer) {
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				// The handle is read when the task runs rather than when it is queued; 0 means
				// there is no native layer, so nothing is deleted.
				long hd = layer.handle;
				if (hd == 0L) {
					return;
				}
				if (layer instanceof FMLineLayer) {
					JniLineLayer.deleteLayer(hd);
				} else if (layer instanceof FMImageLayer) {
					JniImageMarkerLayer.deleteLayer(hd);
				} else if (layer instanceof FMLocationLayer) {
					JniLocationLayer.deleteLayer(hd);
				} else if (layer instanceof FMTextLayer) {
					JniTextLayer.deleteTextLayer(hd);
				} else if (layer instanceof FMPolygonLayer) {
					JniSurfaceLayer.deleteLayer(hd);
				}
				// Resetting to 0 makes the layer read as uncreated, so text and polygon layers
				// keep later markers in Java only.
				layer.handle = 0;
			}
		});
	}

	// 这些图层由地图自身管理，不允许移除
	private boolean isProtectedLayer(FMLayer layer) {
		// Protected layers make remove return false and keep them in their group.
		return layer instanceof FMFacilityLayer || layer instanceof FMLabelLayer
				|| layer instanceof FMModelLayer || layer instanceof FMExtentLayer || layer instanceof FMGroundLayer;
	}
}
