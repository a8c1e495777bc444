/*
 * Carries a list of inspector data entries together with a list of id strings, with a getter and
 * setter for each; dataList is also a public field.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class MissionPeopleSelectedEvent {

    public List<InspectorBean.Data> dataList;
    /**
     * The empty list set here is always replaced by the constructor's argument, so getDelIdList
     * returns null if null was passed in.
     */
    private List<String> delIdList=new ArrayList<>();


    public MissionPeopleSelectedEvent(List<InspectorBean.Data> dataList, List<String> delIdList) {
        this.dataList = dataList;
        this.delIdList = delIdList;
    }

    public List<String> getDelIdList() {
        return delIdList;
    }

    public void setDelIdList(List<String> delIdList) {
        this.delIdList = delIdList;
    }

    public List<InspectorBean.Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<InspectorBean.Data> dataList) {
        this.dataList = dataList;
    }
}
