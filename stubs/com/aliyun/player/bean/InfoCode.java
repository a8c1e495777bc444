/*
 * Stand-in for Aliyun player's com.aliyun.player.bean.InfoCode (not served by any registry here):
 * the kinds of player info events.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    /** Auto-play began after prepare. */
    AutoPlayStart,
    /** Periodic playback position; the value is in milliseconds. */
    CurrentPosition
}
