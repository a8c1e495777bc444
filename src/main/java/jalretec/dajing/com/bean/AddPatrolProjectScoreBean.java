/*
 * A LitePal model wrapping a list of AddPatrolProjectScoreInfoBean.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AddPatrolProjectScoreBean extends DataSupport {
    /**
     * Starts as an empty ArrayList, so getSaveList returns a list rather than null until
     * setSaveList replaces it.
     */
    private List<AddPatrolProjectScoreInfoBean> saveList = new ArrayList<>();

    public List<AddPatrolProjectScoreInfoBean> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<AddPatrolProjectScoreInfoBean> saveList) {
        this.saveList = saveList;
    }
}
