/*
 * Describes one inspection item with its own fields, a score list, four lists of patrol entries
 * split by state, and plan-editing values. Most fields have only getters, so values reach them by
 * direct field access from this package or by reflection. Setters exist only for pid, level,
 * score_list, the four patrol lists and is_edit. Every numeric-looking value except is_edit is a
 * String, so callers parse it themselves.
 */
package jalretec.dajing.com.bean;

import java.util.List;

import jalretec.dajing.com.activity.AddInspectItemsActivity;

public class InspectItemBean {

    /**
     * These fields are package-private, not private, so any class in jalretec.dajing.com.bean can
     * read and write them directly and bypass the accessors.
     */
    String title;
    String status;
    String uid;
    String id;
    String logo;
    String pid; //新版列表父级id
    String level;   //新版列表阶级 1为  第一级

    List<AddInspectItemsActivity.InspectScoreBean> score_list;
    /**
     * Each of the four patrol lists is null until set and has no empty default, so callers must
     * check for null before iterating.
     */
    List<PatrolPointDetailsBean.PatrolItemBean> progress_array; //新版巡查列表接口，进行中的数据集合
    List<PatrolPointDetailsBean.PatrolItemBean> complete_array; //新版巡查列表接口，完成中的数据集合
    List<PatrolPointDetailsBean.PatrolItemBean> suspend_array; //新版巡查列表接口，暂停中的数据集合
    List<PatrolPointDetailsBean.PatrolItemBean> plan_array; //新版巡查列表接口，计划中的数据集合

    /**
     * A primitive int, so an item whose value was never assigned reads as 0, which the trailing
     * comment counts as not editable.
     */
    int is_edit;    //计划状态是否可以编辑（0不能   1能）

    String is_del;          //编辑状态中，删除是要删除还是减去父级的数量
    String content;         //     编辑状态内容
    /**
     * These four plan values are Strings, so a limit such as "10" must be parsed before it is
     * compared. A lower limit above the top limit is not checked here.
     */
    String weight;          //计划增加 权重
    String rule;             //计划状态增加   规则
    String toplimit;         //计划状态增加   最大上限
    String lowerlimit;       //计划状态增加   最小上限


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setScore_list(List<AddInspectItemsActivity.InspectScoreBean> score_list) {
        this.score_list = score_list;
    }

    public List<PatrolPointDetailsBean.PatrolItemBean> getProgress_array() {
        return progress_array;
    }

    public void setProgress_array(List<PatrolPointDetailsBean.PatrolItemBean> progress_array) {
        this.progress_array = progress_array;
    }

    public List<PatrolPointDetailsBean.PatrolItemBean> getComplete_array() {
        return complete_array;
    }

    public void setComplete_array(List<PatrolPointDetailsBean.PatrolItemBean> complete_array) {
        this.complete_array = complete_array;
    }

    public List<PatrolPointDetailsBean.PatrolItemBean> getSuspend_array() {
        return suspend_array;
    }

    public void setSuspend_array(List<PatrolPointDetailsBean.PatrolItemBean> suspend_array) {
        this.suspend_array = suspend_array;
    }

    public List<PatrolPointDetailsBean.PatrolItemBean> getPlan_array() {
        return plan_array;
    }

    public void setPlan_array(List<PatrolPointDetailsBean.PatrolItemBean> plan_array) {
        this.plan_array = plan_array;
    }

    public void setIs_edit(int is_edit) {
        this.is_edit = is_edit;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public List<AddInspectItemsActivity.InspectScoreBean> getScore_list() {
        return score_list;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getLowerlimit() {
        return lowerlimit;
    }

    public String getRule() {
        return rule;
    }

    public String getStatus() {
        return status;
    }

    public String getToplimit() {
        return toplimit;
    }

    public String getUid() {
        return uid;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing InspectItemBean instance, as in
     * item.new ScoreList(); both fields start null.
     */
    public class ScoreList {
        String name;
        String score;

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
