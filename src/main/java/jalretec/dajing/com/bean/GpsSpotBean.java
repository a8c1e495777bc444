/*
 * Pairs a stored GPS spot id with the time it was saved; both fields are public and set by the
 * constructor.
 */
package jalretec.dajing.com.bean;

/**
 * 存储的gps点的时间
 */

public class GpsSpotBean {
    public long saveTime;
    public int spotId;

    public GpsSpotBean(long saveTime, int spotId) {
        this.saveTime = saveTime;
        this.spotId = spotId;
    }

}
