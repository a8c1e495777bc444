/*
 * Stand-in for AMap navigation SDK's com.amap.api.navi.model.NaviLatLng (not served usably here):
 * a latitude/longitude pair (the app only declares fields of this type).
 */
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
