/*
 * Has the same shape as InspectorEvent, but it is a distinct class, holding InspectorBean.Data
 * entries and a list of id strings.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class InspectorLeaderEvent {
    public List<InspectorBean.Data> dataList;

    public List<InspectorBean.Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectorBean.Data> dataList) {
        this.dataList = dataList;
    }

    /**
     * The empty-list default never survives construction, because the single constructor always
     * assigns the passed list, null included.
     */
    private List<String> delIdList = new ArrayList<>();

    public InspectorLeaderEvent(List<InspectorBean.Data> dataList,List<String> delIdList) {
        this.dataList = dataList;
        this.delIdList =  delIdList;

    }
    public List<String> getDelIdList() {
        return delIdList;
    }

    public void setDelIdList(List<String> delIdList) {
        this.delIdList = delIdList;
    }
}
