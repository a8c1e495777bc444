/*
 * Carries the GetUserRangeBean passed to its constructor in a public field for event receivers.
 */
package jalretec.dajing.com.bean;

public class AddPatrolPeopleEvent {
    public GetUserRangeBean selectedBean;

    public AddPatrolPeopleEvent(GetUserRangeBean selectedBean) {
        this.selectedBean = selectedBean;
    }
}
