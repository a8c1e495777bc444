/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x, not usable here:
 * the served build needs androidx).
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() { return 1; }
}
