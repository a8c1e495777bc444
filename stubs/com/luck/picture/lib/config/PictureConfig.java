/*
 * Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector 2.x, not usable here:
 * the served build needs androidx).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
