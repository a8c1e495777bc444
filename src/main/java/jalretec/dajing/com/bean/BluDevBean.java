/*
 * Holds one scanned device reading: name, mac, major, minor, rssi and txPower, scan counters,
 * several computed numbers and a nullable distance. It is Serializable and Comparable by distance,
 * so a sorted list puts the nearest device first and devices without a distance last.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

public class BluDevBean implements Serializable, Comparable<BluDevBean> {
    private String name;
    private String mac;
    private String major;
    private String minor;
    private int rssi;
    private String txPower;
    private int totalTimes;
    private int scanCount;
    private double k;
    private double p;
    private double RSFI;
    /**
     * Boxed so that null can mean no distance yet; compareTo depends on that.
     */
    private Double distance;

    @Override
    public int compareTo(BluDevBean other) {
        // Null distances sort after any known one: this null against 2.0 returns 1, two nulls
        // return 0.
        if (distance == null) {
            return other.distance == null ? 0 : 1;
        }
        // The mirror case: a known distance against a null returns -1, keeping the known one
        // ahead.
        if (other.distance == null) {
            return -1;
        }
        // Both known: plain numeric order, so 1.5 against 3.0 gives a negative result and 1.5
        // comes first.
        return Double.compare(distance, other.distance);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public double getK() {
        return k;
    }

    public void setK(double k) {
        this.k = k;
    }

    public double getP() {
        return p;
    }

    public void setP(double p) {
        this.p = p;
    }

    public double getRSFI() {
        return RSFI;
    }

    public void setRSFI(double RSFI) {
        this.RSFI = RSFI;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
