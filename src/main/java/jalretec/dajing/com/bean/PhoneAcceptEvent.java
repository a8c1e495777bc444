package jalretec.dajing.com.bean;

/**
 * 接收到电话时的事件接收
 */
public class PhoneAcceptEvent {

}
