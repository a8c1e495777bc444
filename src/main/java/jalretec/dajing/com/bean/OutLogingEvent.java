package jalretec.dajing.com.bean;

/**
 * 强制退出登陆事件
 */
public class OutLogingEvent {
}
