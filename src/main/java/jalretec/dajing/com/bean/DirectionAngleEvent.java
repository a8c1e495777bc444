/*
 * Carries one float angle passed to the constructor; no range or unit is checked.
 */
package jalretec.dajing.com.bean;

/**通知伺服位置*/
public class DirectionAngleEvent {
    public DirectionAngleEvent(float angle){
        this.angle = angle;
    }

    public float angle = 0f;
}
