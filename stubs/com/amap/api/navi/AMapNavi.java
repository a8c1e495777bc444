/*
 * Stand-in for com.amap.api.navi.AMapNavi (the AMap navigation SDK is served only in a bundle that
 * clashes with the 3dmap and location jars): the navigation engine, one per process. The app holds it
 * while a navigation runs (StartNaviActivity.mAMapNavi); this stand-in guides nothing.
 */
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {
    private static AMapNavi instance;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public synchronized void destroy() {
        instance = null;
    }
}
