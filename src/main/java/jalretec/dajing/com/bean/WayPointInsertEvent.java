/*
 * Event pairing a viewpoint with an insertion index; the constructor takes the viewpoint first,
 * then the index.
 */
package jalretec.dajing.com.bean;

public class WayPointInsertEvent {
    public int insertIndex;
    public RecommendSpotBean.Viewpoint viewpoint;
    public WayPointInsertEvent(RecommendSpotBean.Viewpoint viewpoint,int insertIndex){
        this.insertIndex  = insertIndex;
        this.viewpoint = viewpoint;
    }

}
