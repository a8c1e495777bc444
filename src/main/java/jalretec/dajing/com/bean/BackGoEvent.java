package jalretec.dajing.com.bean;

/**
 * 用来向 mapFragment 反馈当前名胜的 bean 对象
 */
public class BackGoEvent {
    /**
     * The scenic spot that the map screen should return to.
     */
    public RecommendSpotBean.Viewpoint viewpoint;

    public BackGoEvent(RecommendSpotBean.Viewpoint viewpoint) {
        this.viewpoint = viewpoint;
    }
}
