/*
 * Event carrying one int type, set in the constructor and publicly writable.
 */
package jalretec.dajing.com.bean;

public class WelfareTouchEvent {

    public WelfareTouchEvent(int type) {
        this.type = type;
    }
    public int type;

}
