/*
 * Pairs a viewpoint with an id and an integer distance; the constructor sets all three, and the
 * fields stay public and writable.
 */
package jalretec.dajing.com.bean;

/**
 * 由于推荐景点中包含距离，所以将距离和景点信息封装在一起
 */

public class RecommendSpotSaveBean {

    public RecommendSpotSaveBean(String id, int distance, RecommendSpotBean.Viewpoint viewpoint) {
        this.id = id;
        this.distance = distance;
        this.viewpoint = viewpoint;
    }

    public String id;
    public int distance;
    public RecommendSpotBean.Viewpoint viewpoint;
}
