package com.amap.api.col.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Compass helpers: the azimuth comes from accelerometer and magnetometer when the device has both,
 * otherwise the orientation sensor is used.
 */
class SensorUtils {

    private SensorUtils() {
    }

    static boolean supportsAccelMagCompass(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null
                && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
    }

    static boolean useAccelMagCompass(Context context) {
        return supportsAccelMagCompass(context);
    }

    /**
     * Azimuth in degrees, 0 to 360 clockwise from magnetic north; 0 until both readings exist.
     */
    static float computeAzimuth(float[] accelValues, float[] magneticValues) {
        if (accelValues == null || magneticValues == null) {
            return 0;
        }
        float[] rotation = new float[9];
        if (!SensorManager.getRotationMatrix(rotation, null, accelValues, magneticValues)) {
            return 0;
        }
        float[] values = new float[3];
        SensorManager.getOrientation(rotation, values);
        float degrees = (float) Math.toDegrees(values[0]);
        return degrees < 0 ? degrees + 360 : degrees;
    }
}
