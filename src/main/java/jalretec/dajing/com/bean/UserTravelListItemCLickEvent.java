/*
 * Carries one int position, assigned once by its constructor.
 */
package jalretec.dajing.com.bean;

public class UserTravelListItemCLickEvent {

    public int position;

    public UserTravelListItemCLickEvent(int position) {
        this.position = position;
    }
}
