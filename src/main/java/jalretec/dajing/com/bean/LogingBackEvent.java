package jalretec.dajing.com.bean;

/**
 * 首页会议刷新事件
 *
 */

public class LogingBackEvent {

}
