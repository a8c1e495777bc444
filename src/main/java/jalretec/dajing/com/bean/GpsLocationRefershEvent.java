/*
 * Wraps a single AMapLocation fix in a public field, set by the constructor, for refreshing the
 * GPS position.
 */
package jalretec.dajing.com.bean;

import com.amap.api.location.AMapLocation;

/**
 * gps 定位的刷新
 */

public class GpsLocationRefershEvent {

    public AMapLocation bdLocation;

    public GpsLocationRefershEvent(AMapLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

}
