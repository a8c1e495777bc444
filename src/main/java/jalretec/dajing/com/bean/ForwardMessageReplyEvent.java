/*
 * Carries a position as a String, not an int, set by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 * 用于提交问题反馈的时候关闭反馈弹窗
 * */
public class ForwardMessageReplyEvent {

    public ForwardMessageReplyEvent(String position){
        this.position = position;
    }

    public String position;
}
