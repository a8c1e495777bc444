/*
 * Wraps a read-only list of NaviPointBean entries; there is no setter.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class NaviRecordDataBean {
    private List<NaviPointBean> wayPointList;

    public List<NaviPointBean> getWayPointList() {
        return wayPointList;
    }
}
