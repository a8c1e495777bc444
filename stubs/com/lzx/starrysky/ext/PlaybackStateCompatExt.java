/*
 * Stand-in for StarrySky's com.lzx.starrysky.ext.PlaybackStateCompatExt (not served by any registry
 * here): the repeat-mode constant the app passes to MusicManager.setRepeatMode.
 */
package com.lzx.starrysky.ext;

public class PlaybackStateCompatExt {
    /** Play the single track once, then stop. */
    public static final int SINGLE_MODE_ONE = 100;
}
