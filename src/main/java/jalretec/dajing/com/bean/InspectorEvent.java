/*
 * Carries a list of InspectorBean.Data entries and a list of id strings, each with a getter and a
 * setter.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class InspectorEvent {
    public List<InspectorBean.Data> dataList;

    public List<InspectorBean.Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectorBean.Data> dataList) {
        this.dataList = dataList;
    }

    /**
     * The only constructor always overwrites this empty-list default with its argument, so the
     * list is null whenever a caller passes null.
     */
    private List<String> delIdList = new ArrayList<>();

    public InspectorEvent(List<InspectorBean.Data> dataList,List<String> delIdList) {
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
