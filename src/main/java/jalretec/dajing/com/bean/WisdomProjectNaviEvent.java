/*
 * Event holding mode and allTime; the constructor takes mode first, then allTime.
 */
package jalretec.dajing.com.bean;

public class WisdomProjectNaviEvent {
    public WisdomProjectNaviEvent(int mode, int allTime) {
        this.allTime = allTime;
        this.mode = mode;
    }

    public int allTime;
    public int mode;
}
