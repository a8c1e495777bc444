/*
 * Static native entry points for marker objects, each taking the node's native handle as its first
 * argument. Flags go in as ints, with FMNode passing 1 for true and 0 for false.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * JniMarker
 * 
 * 
 */
class JniMarker {
	/**
	 * Called by FMNode.setVisible, and only for nonzero handles.
	 */
	public static native void setVisible(long handle, int visible);

	/**
	 * FMNode.setSelected calls this either directly or queued on the map's GL view.
	 */
	public static native void setSelected(long handle, int selected);

	/**
	 * Receives the int from FMRenderMode.getMode through FMModel.setRenderMode.
	 */
	public static native void setRenderMode(long handle, int mode);

	public static native void setMasked(long handle, int mask);

	public static native int getMasked(long handle);

	public static native void setHighlight(long handle, int color);

	public static native int getHighlight(long handle);

	/**
	 * FMModel.setColor and the flash frames write through this; FMModel.getColor reads the value
	 * back through getFMModelColor.
	 */
	public static native void setFMModelColor(long handle, int colorVale);

	public static native int getFMModelColor(long handle);

	// FMTextMarker
	public static native void updateText(long handle, String pText);

	/**
	 * FMTextMarker.updatePosition calls this, and updateText calls its counterpart, from a
	 * runnable handed to the map's GL batch.
	 */
	public static native void updatePositionTextMarker(long handle, FMMapCoord newPos);

	// FMImageMarker
	public static native void updateImageMarkerSize(long handle, float pWidth, float pHeight);

	public static native void updateImageForImageMarker(long handle, Object npixels, int pWidth, int pHeight);

	public static native void updateAngleImageMarker(long handle, float pAngle);

	public static native void updateHeightImageMarker(long handle, float pHeight);

	public static native void updatePositionImageMarker(long handle, FMMapCoord newPos);

	public static native void updateImageMarkerPO(long handle, FMMapCoord coord, float height);

	// FMOrientationLocationMarker
	public static native void updateOrientationLocationMarker(long handle, float angle);

	// FMLocationMarker
	public static native void updatePositionLocationMarker(long handle, int pcolor, int pStrokeColor, FMMapCoord point);

	public static native boolean polygonContain(long handle, FMMapCoord pt);

	public static native void updateOPLocationMarker(long handle, int pcolor, int pStrokeColor, float scale, FMMapCoord point);

}
