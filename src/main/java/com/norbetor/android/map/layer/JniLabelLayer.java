/*
 * Native call that passes an integer field selector to a label layer.
 */
package com.norbetor.android.map.layer;

/**
 * 标签图层接口（内核libFMKernel）
 */
class JniLabelLayer {

    public static native void setLabelFiled(long layerPtr, int field);
}
