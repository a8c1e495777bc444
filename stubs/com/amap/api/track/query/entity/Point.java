/*
 * Stand-in for AMap track SDK's com.amap.api.track.query.entity.Point (not served by any registry
 * here): one gathered location; time in ms, speed in km/h.
 */
package com.amap.api.track.query.entity;

public class Point {
    private final double lat;
    private final double lng;
    private final long time;
    private final double speed;

    public Point(double lat, double lng, long time, double speed) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.speed = speed;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }

    public double getSpeed() {
        return speed;
    }
}
