package com.amap.api.col.sensor;

/**
 * Device orientation in degrees.
 */
class Orientation {
    double azimuth;
    double pitch;
    double roll;
}
