/*
 * Stand-in for RongCloud's io.rong.common.RLog (not served by any registry here): logs through
 * android.util.Log.
 */
package io.rong.common;

import android.util.Log;

public class RLog {
    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
