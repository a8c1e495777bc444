/*
 * Marker settings for the route start and end points, built from one bitmap. Width and height are
 * read from the bitmap on each call, while the height offset and the offset, anchor and render
 * modes are fixed values.
 */
package com.norbetor.android.analysis.navi;

import android.graphics.Bitmap;

import com.norbetor.android.map.marker.FMImageMarker;

/**
 * 导航起点、终点图标属性；宽高取自图片。
 */
public class FMPointOption {
    private Bitmap bitmap;

    public FMPointOption(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Throws NullPointerException if the object was built with a null bitmap; getHeight behaves
     * the same.
     */
    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * Always 0, so no custom height is added on top of the offset mode.
     */
    public float getCustomHeightOffset() {
        return 0;
    }

    public FMImageMarker.FMImageMarkerOffsetMode getFMImageMarkerOffsetMode() {
        return FMImageMarker.FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE;
    }

    /**
     * Always BOTTTOM_CENTER, which places the map point at the middle of the image's lower edge.
     */
    public FMImageMarker.FMImageMarkerAnchorMode getAnchorMode() {
        return FMImageMarker.FMImageMarkerAnchorMode.BOTTTOM_CENTER;
    }

    public FMImageMarker.FMImageMarkerRenderMode getRenderMode() {
        return FMImageMarker.FMImageMarkerRenderMode.NORMAL;
    }
}
