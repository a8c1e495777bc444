package jalretec.dajing.com.bean;

/**
 * 高级服务刷新
 */
public class SeniorRefershEvent {
}
