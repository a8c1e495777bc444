/*
 * Data holder for one list entry of WisdomTrafficComputerBean: two distances and a speed, all
 * stored as Strings.
 */
package jalretec.dajing.com.bean;

public class WisdomTransportBean {

    /**
     * x_distance : 12
     * y_distance : 34
     * speed : 12
     */

    public String x_distance;
    public String y_distance;
    /**
     * All three values stay text, so "12" is not a number until parsed; convert them before any
     * arithmetic.
     */
    public String speed;

    public String getX_distance() {
        return x_distance;
    }

    public String getY_distance() {
        return y_distance;
    }

    public String getSpeed() {
        return speed;
    }

    public void setX_distance(String x_distance) {
        this.x_distance = x_distance;
    }

    public void setY_distance(String y_distance) {
        this.y_distance = y_distance;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
