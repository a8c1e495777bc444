/*
 * Holds three float angles, azimuth, pitch and roll, with getters and setters. Because it is
 * Serializable, it can be passed whole wherever Java serialization is used.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

public class DirectionBean implements Serializable {
    /**
     * Each angle defaults to 0f until its setter is called.
     */
    private float azimuth;
    private float pitch;
    private float roll;

    public float getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }
}
