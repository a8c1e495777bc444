package jalretec.dajing.com.bean;

/**
 * 刷新全部订单的 event
 */
public class AllOrderRefershEvent {
}
