/*
 * Carries no data at all; the class itself is the whole signal.
 */
package jalretec.dajing.com.bean;

public class WisdomTransportShowEvent {    public WisdomTransportShowEvent(){
}
}
