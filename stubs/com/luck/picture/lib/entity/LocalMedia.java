/*
 * Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x, not usable here: the
 * served build needs androidx): one chosen image file and, when compression was asked for, its
 * compressed copy (null otherwise).
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path, compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() { return path; }

    public String getCompressPath() { return compressPath; }
}
