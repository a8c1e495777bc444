/*
 * Native call that creates a ground layer for one floor group of a view.
 */
package com.norbetor.android.map.layer;

/**
 * 地面图层接口（内核libFMKernel）
 */
class JniGroundLayer {

    public static native long createLayer(long viewPtr, int groupId);
}
