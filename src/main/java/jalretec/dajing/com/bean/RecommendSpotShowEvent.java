/*
 * Carries one RecommendSpotBean.Viewpoint reference, passed in unchanged by the constructor.
 */
package jalretec.dajing.com.bean;

/**
 * 景点推荐点击传递任务
 */
public class RecommendSpotShowEvent {
    public RecommendSpotShowEvent (RecommendSpotBean.Viewpoint viewpoint){
        this.viewpoint = viewpoint;
    }
    public RecommendSpotBean.Viewpoint viewpoint;
}
