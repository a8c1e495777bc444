/*
 * Single-method callback interface that hands its implementer a RectF of bounds.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnScaleOverListener {

    /**
     * 获取边界监听
     */
    void onScaleOver(RectF rect);
}
