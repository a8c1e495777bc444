/*
 * Stand-in for com.github.chrisbanes.photoview.OnViewTapListener (PhotoView, not served by any
 * registry here): a single tap, in view coordinates.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
