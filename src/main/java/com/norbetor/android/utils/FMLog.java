/*
 * Routes SDK messages to android.util.Log under the caller's tag. The debug-only variants test
 * BuildConfig.DEBUG, a build-time constant, and then delegate to the always-on ones.
 */
package com.norbetor.android.utils;

import android.util.Log;

import com.norbetor.android.BuildConfig;

/**
 * SDK log: e/i only in debug builds, le/li/lw always.
 */
public class FMLog {

    /**
     * The private constructor allows only static use.
     */
    private FMLog() {
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) le(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) li(tag, msg);
    }

    public static void le(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void li(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void lw(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
