/*
 * Holds its own lists of patrol items and of ids to delete; the constructor copies both arguments
 * in with addAll, so later changes to the passed lists don't show here, and a null argument throws
 * NullPointerException.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class PatrolPointEvent {
    private List<PatrolPointBean.Items> dataList = new ArrayList<>();
    private List<String> delIdList = new ArrayList<>();

    public PatrolPointEvent(List<PatrolPointBean.Items> dataList, List<String> delIdList) {
        this.dataList.addAll(dataList);
        this.delIdList.addAll(delIdList);
    }


    public List<PatrolPointBean.Items> getDataList() {
        return dataList;
    }

    public List<String> getDelIdList() {
        return delIdList;
    }

    /**
     * Both setters append to the held list rather than replace it, and the getters return those
     * internal lists.
     */
    public void setDataList(List<PatrolPointBean.Items> dataList) {
        this.dataList.addAll(dataList);
    }

    public void setDelIdList(List<String> delIdList) {
        this.delIdList.addAll(delIdList);
    }
}
