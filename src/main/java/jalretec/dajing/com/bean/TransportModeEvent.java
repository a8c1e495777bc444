/*
 * Carries one int mode, assigned once by the constructor.
 */
package jalretec.dajing.com.bean;

public class TransportModeEvent {

    public int mode;

    public TransportModeEvent(int mode) {
        this.mode =  mode;
    }
}
