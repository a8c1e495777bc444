/*
 * Wraps one RecommendSpotBean.Viewpoint reference, stored without copying or a null check.
 */
package jalretec.dajing.com.bean;

public class NewComputerLineAndNaviEvent {
    public RecommendSpotBean.Viewpoint viewpoint;
    public NewComputerLineAndNaviEvent(RecommendSpotBean.Viewpoint viewpoint) {
        this.viewpoint = viewpoint;
    }
}
