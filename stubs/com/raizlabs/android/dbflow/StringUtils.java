/*
 * Stand-in for DBFlow's com.raizlabs.android.dbflow.StringUtils (not served by any registry here).
 */
package com.raizlabs.android.dbflow;

public class StringUtils {
    public static boolean isNotNullOrEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
