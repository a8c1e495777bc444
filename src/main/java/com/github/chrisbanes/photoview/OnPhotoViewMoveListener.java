/*
 * Callback interface with one no-argument method, invoked when the photo view moves.
 */
package com.github.chrisbanes.photoview;

public interface OnPhotoViewMoveListener {
    /**
     * 页面移动监听
     */
    void onPhotoViewMove();
}
