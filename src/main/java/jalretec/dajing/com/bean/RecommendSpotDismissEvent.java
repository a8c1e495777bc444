package jalretec.dajing.com.bean;

/**
 * 景点推荐界面消除
 */
public class RecommendSpotDismissEvent {
}
