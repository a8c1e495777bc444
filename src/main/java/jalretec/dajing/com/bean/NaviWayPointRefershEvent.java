/*
 * Carries two ints, type and position, stored as passed without any range check.
 */
package jalretec.dajing.com.bean;

public class NaviWayPointRefershEvent {
    public  int  type;
    public int position;
    public NaviWayPointRefershEvent(int type, int position) {
        this.type=type;
        this.position=position;
    }
}
