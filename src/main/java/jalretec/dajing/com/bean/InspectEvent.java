/*
 * Carries a list of InspectBean.Data entries plus a list of id strings, both readable and
 * replaceable through getters and setters.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class InspectEvent {

    public List<InspectBean.Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectBean.Data> dataList) {
        this.dataList = dataList;
    }

    public List<InspectBean.Data> dataList;
    /**
     * Starts as an empty list, so the one-argument constructor leaves getDelIdList non-null; the
     * two-argument constructor and the setter replace it with whatever they receive, including
     * null.
     */
    private List<String> delIdList = new ArrayList<>();

    public InspectEvent(List<InspectBean.Data> dataList) {
        this.dataList = dataList;
    }

    public InspectEvent(List<InspectBean.Data> dataList, List<String> delIdList) {
        this.dataList = dataList;
        this.delIdList = delIdList;
    }

    public List<String> getDelIdList() {
        return delIdList;
    }

    public void setDelIdList(List<String> delIdList) {
        this.delIdList = delIdList;
    }

}
