package jalretec.dajing.com.bean;

/**
 * 订单刷新
 */
public class OrderRefershEvent {

}
