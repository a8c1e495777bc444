/*
 * Callback interface for sensor readings, with one method per sensor kind. Each call carries that
 * sensor's values and a timestamp, and an implementer must provide all six methods.
 */
package com.amap.api.col.sensor;

/**
 * Receives sensor readings from SensorProxy; times are elapsed-real-time milliseconds.
 */
public interface SensorListener {
    void onCompassChange(float azimuth, long time);

    void onOrientationChange(int span, float pitch, float roll, float azimuth, long time);

    void onLightChange(float lux, int span, long time);

    void onAcce3DChange(float x, float y, float z, float extra0, float extra1, float extra2, long time);

    void onGyroChange(float x, float y, float z, float rawX, float rawY, float rawZ, float temperature, long time);

    void onMagneticChange(float x, float y, float z, long time);
}
