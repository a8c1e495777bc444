/*
 * Event carrying one isPay flag, set by the constructor and publicly writable.
 */
package jalretec.dajing.com.bean;

public class WxPayEvent {

    public boolean isPay;
    public WxPayEvent(boolean isPay){
        this.isPay = isPay;
    }

}
