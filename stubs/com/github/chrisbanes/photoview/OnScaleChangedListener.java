/*
 * Stand-in for com.github.chrisbanes.photoview.OnScaleChangedListener (PhotoView, not served by
 * any registry here).
 */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
