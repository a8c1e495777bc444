/*
 * Native call that returns the kernel handle of one floor group in a view.
 */
package com.norbetor.android.map.layer;

/**
 * 楼层组接口（内核libFMKernel）
 */
class JniGroup {

    public static native long getFMGroup(long viewPtr, int groupId);
}
