/*
 * Wraps a native compass handle given at construction; the field is package-visible.
 */
package com.norbetor.android.map;

/**
 * 指南针，持有内核中的句柄。
 */
public class FMCompass {
    long mHandle;

    public FMCompass(long handle) {
        this.mHandle = handle;
    }
}
