/*
 * Static accessors for screen parameters that all read one DisplayMetrics source: the metrics
 * stored in sDisplayMetrics when present, otherwise the system resources' metrics. Any value can
 * change once that field is assigned.
 */
package com.norbetor.android;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 设备屏幕参数，FMMapSDK.init时记录。
 */
public class FMDevice {

    /** Set by FMMapSDK.init; the system metrics are used until then. */
    static DisplayMetrics sDisplayMetrics;

    private FMDevice() {
    }

    /**
     * Resolved on every call rather than cached, so a later assignment to sDisplayMetrics takes
     * effect at once.
     */
    private static DisplayMetrics metrics() {
        return sDisplayMetrics != null ? sDisplayMetrics : Resources.getSystem().getDisplayMetrics();
    }

    public static float getDeviceDensity() {
        return metrics().density;
    }

    public static int getDeviceDensityDpi() {
        return metrics().densityDpi;
    }

    public static int getDeviceWidth() {
        return metrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return metrics().heightPixels;
    }

    /**
     * Converts a value in the given TypedValue unit to pixels with the same metrics; for example,
     * 10 dp at density 2.0 gives 20.
     */
    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, metrics());
    }
}
