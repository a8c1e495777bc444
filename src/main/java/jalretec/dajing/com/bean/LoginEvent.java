package jalretec.dajing.com.bean;

/**
 * 关闭首页概况界面，实现重新登录
 */

public class LoginEvent {

}
