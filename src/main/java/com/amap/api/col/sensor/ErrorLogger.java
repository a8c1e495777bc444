package com.amap.api.col.sensor;

import android.util.Log;

/**
 * Logs errors caught in the sensor code, tagged with class and method.
 */
class ErrorLogger {

    private ErrorLogger() {
    }

    static void logError(Throwable error, String className, String methodName) {
        Log.e(className, methodName, error);
    }
}
