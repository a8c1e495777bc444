/*
 * Carries the same single-position payload as InvitationSpeakPeopleSelectedEvent, but as a
 * distinct class with no shared supertype.
 */
package jalretec.dajing.com.bean;

/**
 * 邀请连麦的人员点击选中事件_2
 */

public class InvitationSpeakPeopleSelectedEvent_2 {

    public int position;

    public InvitationSpeakPeopleSelectedEvent_2(int position) {
        this.position = position;
    }

}
