/*
 * Passes a SpeakBean.Spot by reference, so later edits to it show through.
 */
package jalretec.dajing.com.bean;

//景点基本信息 用作界面展示
public class SpotGoodsEvent {
    public SpeakBean.Spot spot;

    public SpotGoodsEvent(SpeakBean.Spot spot) {
        this.spot = spot;
    }
}
