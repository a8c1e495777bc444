package jalretec.dajing.com.bean;

/** 用于卸载消息页面首次滚动隐藏头部地址
 * */
public class FirstMessageAddressBeanEvent {
}
