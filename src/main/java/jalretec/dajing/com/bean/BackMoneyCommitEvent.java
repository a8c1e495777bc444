package jalretec.dajing.com.bean;

/**
 * 退款界面 提交数据后 通知 邮箱 刷新的event
 */
public class BackMoneyCommitEvent {
}
