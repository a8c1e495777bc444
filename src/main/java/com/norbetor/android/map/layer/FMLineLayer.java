/*
 * Draws FMLineMarker and FMNaviLineMarker objects through native calls. Adding markers queues one
 * GL-thread task. In that task, redrawMarker keeps only the segments on displayed groups and
 * derives the draw segments and group crossings. insertMarker then checks the line mode, records
 * the marker and hands it to the native layer. deleteAndDrawLine clears all native lines and runs
 * the same steps for a given list. Removal deletes native lines by handles read through
 * reflection. The markers list is shared between the caller's thread and the GL thread and is
 * guarded by the layer's monitor while it is changed.
 */
package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.analysis.navi.FMNaviLineMarker;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.utils.FMLog;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * FMLineLayer图层类，用于导航路径等线的绘制，针对FMLineMarker进行上层处理。
 * 可通过addMarker(FMLineMarker marker)方法添加{@link FMLineMarker}。
 */
public final class FMLineLayer extends FMLayer {
    /**
     * Layer id given at creation; the default factory uses 1.
     */
    protected int layerId = 1;
    /**
     * Java-side record of added markers. Entries whose native handle is 0 are dropped each time a
     * marker is inserted.
     */
    private ArrayList<FMLineMarker> markers = new ArrayList<FMLineMarker>();
    private FMNaviLineMarker.Across across = new FMNaviLineMarker.Across();
    /**
     * Scratch list reused by every redraw: it is cleared, refilled and then handed to the marker
     * through setAcrosses.
     */
    private ArrayList<FMNaviLineMarker.Across> acrosses = new ArrayList<FMNaviLineMarker.Across>();

    protected FMLineLayer(long handle) {
        super(null, handle);
    }

    protected FMLineLayer(long handle, FMMap map) {
        super(map, handle);
    }

    protected FMLineLayer(long handle, FMMap map, int layerId) {
        super(map, handle);
        this.layerId = layerId;
    }

    protected static FMLineLayer getFMLineLayer(FMMap map, int layerId) {
        // Starts with handle 0; setLayerHandle assigns the native handle later.
        return new FMLineLayer(0x00, map, layerId);
    }

    /**
     * 生成默认图层
     */
    protected static FMLineLayer getFMLineLayer(FMMap map) {
        return getFMLineLayer(map, 1);
    }

    protected void setLayerHandle(long handle) {
        this.handle = handle;
    }

    /**
     * Queues the marker and requests a map update, then returns its index. The insertion runs
     * later on the GL thread, so the index is -1 unless that task has already run.
     */
    public int addMarker(FMLineMarker marker) {
        ArrayList<FMLineMarker> ms = new ArrayList<FMLineMarker>();
        ms.add(marker);
        addMarker(ms);
        map.updateMap();
        return indexOfMarker(marker);
    }

    public void addMarker(final ArrayList<FMLineMarker> markers) {
        // Every marker in the list is processed in one GL task, in list order.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                for (FMLineMarker marker : markers) {
                    redrawMarker(marker);
                }
            }
        });
    }

    /**
     * Runs on the GL thread, under the layer's lock that removeAll also takes. It rejects unsupported
     * mode/type pairs, drops markers whose native handle is 0, adds this marker once, then registers
     * it natively.
     */
    synchronized void insertMarker(FMLineMarker marker) {
        marker.setFMMap(map);
        // May throw IllegalArgumentException, and it does so before the marker is recorded.
        checkLineMode(marker);
        // The list is copied first so that it can be cleared and refilled without changing the
        // list being iterated.
        ArrayList<FMLineMarker> markerList = new ArrayList<>();
        markerList.addAll(markers);
        markers.clear();
        for (FMLineMarker m : markerList) {
            if (m.getHandle() != 0x00l) {
                markers.add(m);
            }
        }

        if (!markers.contains(marker)) {
            markers.add(marker);
        }
        // Passes the view, the layer handle and the marker to the native side. If the layer handle
        // is still 0, the marker stays recorded but is not drawn.
        JniLineLayer.setLineHandle(map.getViewHandle(), handle, marker);
        if (handle == 0x00l) {
            return;
        }
        checkLayer();
        // Navi markers go through addNaviLines and all others through addLines, each with a
        // one-element list.
        if (marker instanceof FMNaviLineMarker) {
            ArrayList<FMNaviLineMarker> markers = new ArrayList<>(1);
            markers.add((FMNaviLineMarker) marker);
            JniLineLayer.addNaviLines(map.getViewHandle(), handle, markers);
            markers.clear();
        } else {
            ArrayList<FMLineMarker> markers = new ArrayList<>(1);
            markers.add(marker);
            JniLineLayer.addLines(map.getViewHandle(), handle, markers);
            markers.clear();
        }
    }

    public FMLineMarker getMarker(int index) {
        return markers.get(index);
    }

    public ArrayList<FMLineMarker> getAll() {
        return markers;
    }

    public FMLineMarker removeMarker(int index) {
        // An out-of-range index throws IndexOutOfBoundsException from ArrayList.get before
        // anything is removed.
        FMLineMarker marker = markers.get(index);
        removeMarker(marker);
        return marker;
    }

    public void removeMarker(final FMLineMarker marker) {
        // Native line handles come from a private no-arg method found by reflection.
        // getDeclaredMethod searches only the marker's own runtime class. On any failure the empty
        // array remains, and only a log entry is written.
        long handles[] = {};
        try {
            Method method = marker.getClass().getDeclaredMethod("getHandlesInGaodeMarker");
            method.setAccessible(true);
            handles = (long[]) method.invoke(marker);
        } catch (Exception e) {
        }
        if (handles.length != 0) {
            // Copied into a final array so that the GL task can capture it.
            final long[] handlesInGaodeMarker = new long[handles.length];
            for (int i1 = 0; i1 < handlesInGaodeMarker.length; ++i1) {
                handlesInGaodeMarker[i1] = handles[i1];
            }
            map.batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    checkLayer();
                    for (long h : handlesInGaodeMarker) {
                        JniLineLayer.deleteLine(handle, h);
                    }
                    // The list is changed under the layer's monitor because insertMarker holds
                    // that monitor while it rebuilds the list.
                    synchronized (FMLineLayer.this) {
                        markers.remove(marker);
                    }
                    // The marker is cleared only after its native lines have been deleted.
                    marker.clear();
                }
            });

            map.updateMap();
        } else {
            FMLog.le("handles.leng", "等于0");
        }

    }


    @Override
    public synchronized void removeAll() {
        // When no marker is recorded, the method returns at once and skips the native removeAll as
        // well.
        if (markers.isEmpty()) {
            return;
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                JniLineLayer.removeAll(handle);
            }
        });
        map.updateMap();

        // The Java-side cleanup runs right away, before the queued native removal has executed.
        for (FMLineMarker marker : markers) {
            marker.clear();
        }
        markers.clear();
    }

    public int getCount() {
        return markers.size();
    }

    @Override
    public boolean equals(Object object) {
        // Equal to any line layer that has the same native handle.
        return object instanceof FMLineLayer && handle == ((FMLineLayer) object).getLayerHandle();
    }

    @Override
    public boolean onGesture(FMGesture g, Object target, MotionEvent e1, MotionEvent e2, float vx, float vy, float pvx, float pvy) {
        // This layer never consumes gestures.
        return false;
    }

    private int indexOfMarker(FMLineMarker marker) {
        int size = markers.size();
        for (int i = 0; i < size; i++) {
            // Matches by identity, not by equals.
            if (marker == markers.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重绘线
     * @param lineMarkers
     */
    public void deleteAndDrawLine(final ArrayList<FMLineMarker> lineMarkers) {
        // Returns at once when this layer has no recorded markers, even if lineMarkers is not
        // empty.
        if (markers.size() == 0){
            return;
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                checkLayer();
                // All native lines are removed first, and then each given marker is rebuilt and
                // added again. Recorded markers that are missing from lineMarkers are not drawn
                // again.
                JniLineLayer.removeAll(handle);
                for (FMLineMarker marker : lineMarkers) {
                    // A null entry ends the whole task, so the markers after it are not redrawn.
                    if (marker == null) {
                        return;
                    }
                    try {
                        Method method = marker.getClass().getDeclaredMethod("getDrawSegments");
                        method.setAccessible(true);
                        ArrayList<FMSegment> drawSegements = (ArrayList<FMSegment>) method.invoke(marker);
                        drawSegements.clear();

                        int[] visableGroupIds = map.getDisplayGroupIds();
                        int index = -1;
                        for (int i = 0; i < marker.getSegments().size(); i++) {
                            FMSegment segment = marker.getSegments().get(i);
                            for (int j = 0; j < visableGroupIds.length; j++) {
                                int visableGroupId = visableGroupIds[j];
                                if (segment.getGroupId() != visableGroupId) {
                                    continue;
                                }
                                if (index != -1 && Math.abs(i - index) > 1) {
                                    FMSegment fmSegment = new FMSegment(visableGroupId, new ArrayList<FMMapCoord>());
                                    drawSegements.add(fmSegment);
                                }
                                drawSegements.add(segment.clone());
                                index = i;
                                break;
                            }
                        }

                        marker.getAcrosses().clear();
                        acrosses.clear();

                        int across_way_queue = 0;
                        for (int i = 0; i < drawSegements.size(); i++) {
                            if (drawSegements.size() == 2) {
                                FMSegment segment = drawSegements.get(i);
                                if (segment.getPoints().size() > 1) {
                                    acrosses.add(new FMNaviLineMarker.Across(segment.getGroupId(), segment.getGroupId()));
                                }
                            } else {
                                FMSegment segment = drawSegements.get(i);
                                if (drawSegements.get(i).getPoints().size() > 1) {
                                    acrosses.add(new FMNaviLineMarker.Across(segment.getGroupId(), segment.getGroupId()));
                                } else if (across_way_queue == 0) {
                                    across_way_queue = segment.getGroupId();
                                } else {
                                    acrosses.add(new FMNaviLineMarker.Across(across_way_queue, segment.getGroupId()));
                                    across_way_queue = 0;
                                }
                            }
                        }
                        marker.setAcrosses(acrosses);
                        marker.setFMMap(map);
                        checkLineMode(marker);
                        // Same pruning as in insertMarker. It is done here under the layer's
                        // monitor because this path does not call insertMarker.
                        synchronized (FMLineLayer.this) {
                            ArrayList<FMLineMarker> markerList = new ArrayList<>();
                            markerList.addAll(markers);
                            markers.clear();
                            for (FMLineMarker m : markerList) {
                                if (m.getHandle() != 0x00l) {
                                    markers.add(m);
                                }
                            }

                            if (!markers.contains(marker)) {
                                markers.add(marker);
                            }
                        }
                        JniLineLayer.setLineHandle(map.getViewHandle(), handle, marker);
                        if (handle == 0x00l) {
                            return;
                        }
                        checkLayer();
                        if (marker instanceof FMNaviLineMarker) {
                            ArrayList<FMNaviLineMarker> markers = new ArrayList<>(1);
                            markers.add((FMNaviLineMarker) marker);
                            JniLineLayer.addNaviLines(map.getViewHandle(), handle, markers);
                            markers.clear();
                        } else {
                            ArrayList<FMLineMarker> markers = new ArrayList<>(1);
                            markers.add(marker);
                            JniLineLayer.addLines(map.getViewHandle(), handle, markers);
                            markers.clear();
                        }

                    } catch (Exception e) {
                        // Any failure is only logged, including the IllegalArgumentException from
                        // checkLineMode, and the loop goes on with the next marker.
                        FMLog.le("FMLineLayer#redrawLineMarkerAfterGroupChanged", e.getMessage());
                    }
                }
            }
        });

        map.updateMap();

    }

    /**
     * 指定楼层显示时重绘按楼层分段的marker对象
     *
     * @param marker 按楼层分段的marker对象
     */
    private void redrawMarker(FMLineMarker marker) {
        // A null marker is ignored.
        if (marker == null) {
            return;
        }
        try {
            // The list returned by the reflective getDrawSegments call is cleared and refilled in
            // place, so the marker's own list changes.
            Method method = marker.getClass().getDeclaredMethod("getDrawSegments");
            method.setAccessible(true);
            ArrayList<FMSegment> drawSegements = (ArrayList<FMSegment>) method.invoke(marker);
            drawSegements.clear();

            // Segments on hidden groups are skipped. When two kept segments were not adjacent in
            // the original list, an empty segment on the later one's group is inserted as a gap.
            // For example, segments on groups [1, 2, 1] with only group 1 displayed keep indices 0
            // and 2; since 2 - 0 > 1, the draw segments become [seg0, empty(1), seg2].
            int[] visableGroupIds = map.getDisplayGroupIds();
            int index = -1;
            for (int i = 0; i < marker.getSegments().size(); i++) {
                FMSegment segment = marker.getSegments().get(i);
                for (int j = 0; j < visableGroupIds.length; j++) {
                    int visableGroupId = visableGroupIds[j];
                    if (segment.getGroupId() != visableGroupId) {
                        continue;
                    }
                    if (index != -1 && Math.abs(i - index) > 1) {
                        FMSegment fmSegment = new FMSegment(visableGroupId, new ArrayList<FMMapCoord>());
                        drawSegements.add(fmSegment);
                    }
                    drawSegements.add(segment.clone());
                    index = i;
                    break;
                }
            }

            marker.getAcrosses().clear();
            acrosses.clear();

            // Each draw segment with more than one point adds a crossing from its group to itself.
            // With exactly two draw segments, shorter segments are ignored. Otherwise short
            // segments pair up in order: the first stores its group id, and the second adds a
            // crossing from that group to its own. A stored id of 0 counts as empty. In the
            // example, [seg0, empty(1), seg2] with multi-point ends gives (1,1) and (1,1).
            int across_way_queue = 0;
            for (int i = 0; i < drawSegements.size(); i++) {
                if (drawSegements.size() == 2) {
                    FMSegment segment = drawSegements.get(i);
                    if (segment.getPoints().size() > 1) {
                        acrosses.add(new FMNaviLineMarker.Across(segment.getGroupId(), segment.getGroupId()));
                    }
                } else {
                    FMSegment segment = drawSegements.get(i);
                    if (drawSegements.get(i).getPoints().size() > 1) {
                        acrosses.add(new FMNaviLineMarker.Across(segment.getGroupId(), segment.getGroupId()));
                    } else if (across_way_queue == 0) {
                        across_way_queue = segment.getGroupId();
                    } else {
                        acrosses.add(new FMNaviLineMarker.Across(across_way_queue, segment.getGroupId()));
                        across_way_queue = 0;
                    }
                }
            }
            marker.setAcrosses(acrosses);
            // Runs inside the GL task started by addMarker. An exception from checkLineMode is
            // caught and logged below.
            insertMarker(marker);
        } catch (Exception e) {
            FMLog.le("FMLineLayer#redrawLineMarkerAfterGroupChanged", e.getMessage());
        }
    }

	/**
	 * 检查线的模式是否和纹理设置相匹配
	 */
	private void checkLineMode(FMLineMarker marker){
		//FMLINE_PIXEL不支持纹理线型
		//FMLINE_CIRCLE不支持默认纹理线型可以支持其它纹理
		if( marker.getLineMode() == FMLineMarker.FMLineMode.FMLINE_PIXEL ){
			// Pixel lines reject both texture types. Circle lines reject only the default texture,
			// and every other pair passes.
			if( marker.getLineType() == FMLineMarker.FMLineType.FMLINE_TEXTURE
					|| marker.getLineType() == FMLineMarker.FMLineType.FMLINE_TEXTURE_DEFAULT ){
				FMLog.le("FMLineLayer#addMarker", "FMLineMode.FMLINE_PIXEL can't use FMLineType.FMLINE_TEXTURE*");
				throw new IllegalArgumentException("FMLineMode#FMLINE_PIXEL can't use FMLineType.FMLINE_TEXTURE*");
			}
		}else if( marker.getLineMode() == FMLineMarker.FMLineMode.FMLINE_CIRCLE){
			if( marker.getLineType() == FMLineMarker.FMLineType.FMLINE_TEXTURE_DEFAULT){
				FMLog.le("FMLineLayer#addMarker", "FMLineMode.FMLINE_CIRCLE can't use FMLineType.FMLINE_TEXTURE_DEFAULT");
				throw new IllegalArgumentException("FMLineMode#FMLINE_PIXEL can't use FMLineType.FMLINE_TEXTURE_DEFAULT");
			}
		}
	}
}
