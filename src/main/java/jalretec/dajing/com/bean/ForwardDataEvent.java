/*
 * Wraps one MessageSuggestItemDataBean reference passed at construction; the event holds that same
 * object, so changes made to it are seen by whoever receives the event.
 */
package jalretec.dajing.com.bean;

/**
 * 用于在转入到消息建议处理界面的时候先隐藏处理选项卡
 * */
public class ForwardDataEvent {

    public ForwardDataEvent(MessageSuggestItemDataBean messageSuggestItemDataBean){
        this.messageSuggestItemDataBean = messageSuggestItemDataBean;
    }

    public MessageSuggestItemDataBean messageSuggestItemDataBean;
}
