package jalretec.dajing.com.bean;

/**
 * 会议设置成功后的回执通知
 */

public class MeetingSetSuccessEvent {

}
