/*
 * Carries the list position of the invitee who was tapped, set once by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 *邀请连麦的人员点击选中事件
 */

public class InvitationSpeakPeopleSelectedEvent {

    public int position;

    public InvitationSpeakPeopleSelectedEvent(int position) {
        this.position = position;
    }
}
