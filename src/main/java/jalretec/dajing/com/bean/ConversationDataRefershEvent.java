package jalretec.dajing.com.bean;

/*标记，刷新会话列表的数据*/
public class ConversationDataRefershEvent {
}
