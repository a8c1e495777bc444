package jalretec.dajing.com.bean;

/**
 *刷新个人信息事件
 */
public class RefreshUserInfoEvent {
}
