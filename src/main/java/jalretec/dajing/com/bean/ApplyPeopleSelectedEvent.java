/*
 * Carries the clicked position, passed to the constructor, in a public field.
 */
package jalretec.dajing.com.bean;

/**
 * 正常状态下，申请人按钮点击后反馈到界面的 event
 */
public class ApplyPeopleSelectedEvent {
    public int position;//点击的位置

    public ApplyPeopleSelectedEvent(int position) {
        this.position = position;
    }
}
