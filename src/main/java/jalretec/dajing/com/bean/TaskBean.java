/*
 * Holds one task record as mostly String fields, four lists of related beans and one list of
 * AddPatrolPointTaskActivity.PersonPointItem entries. The fields are package-private and most have
 * only getters, so their values are assigned directly from outside the class; only score,
 * circulate and content have setters. No getter converts or checks its field, so numeric-looking
 * values such as number, days and score stay text for callers to parse.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;

public class TaskBean {
    String id;
    String uid;
    String task_type;
    String isSpotCheck;
    String title;
    String content;
    String time_slot;
    String number;
    String inspection_mode;
    String score;
    String start;
    /**
     * superior_array and user_array share the element type InspectorBean.Data, while inspect_array
     * holds InspectBean.Data.
     */
    List<InspectorBean.Data> superior_array;
    List<InspectBean.Data> inspect_array;
    List<InspectorBean.Data> user_array;
    List<PatrolPointBean.Items> patrol_array;
    /**
     * Starts as an empty ArrayList, so getStructure_array gives an empty list rather than null
     * until the field is reassigned; the other four lists start null.
     */
    List<AddPatrolPointTaskActivity.PersonPointItem> structure_array = new ArrayList<>();
    String is_share;
    String circulate;
    String days;
    String every_day;
    String time;
    String ranking;
    String ranking_alter;
    String images;
    String allocInfoEnable;
    String task_status;
    /**
     * The only primitive field, so it reads 0 when nothing assigns it.
     */
    int is_edit;

    public List<AddPatrolPointTaskActivity.PersonPointItem> getStructure_array() {
        return structure_array;
    }

    public String getIsSpotCheck() {
        return isSpotCheck;
    }

    public String getAllocInfoEnable() {
        return allocInfoEnable;
    }

    public String getTask_status() {
        return task_status;
    }

    public int getIs_edit() {
        return is_edit;
    }

    public List<InspectorBean.Data> getSuperior_array() {
        return superior_array;
    }

    public List<InspectBean.Data> getInspect_array() {
        return inspect_array;
    }

    public List<InspectorBean.Data> getUser_array() {
        return user_array;
    }

    public List<PatrolPointBean.Items> getPatrol_array() {
        return patrol_array;
    }

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public String getCirculate() {
        return circulate;
    }

    public String getDays() {
        return days;
    }

    public String getEvery_day() {
        return every_day;
    }

    public String getImages() {
        return images;
    }

    public String getInspection_mode() {
        return inspection_mode;
    }

    public String getIs_share() {
        return is_share;
    }

    public String getNumber() {
        return number;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRanking_alter() {
        return ranking_alter;
    }

    public String getStart() {
        return start;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTime() {
        return time;
    }

    public String getTime_slot() {
        return time_slot;
    }
    /**
     * Like setScore, this replaces the field outright, so later getter calls see the new text.
     */
    public void setCirculate(String circulate) {
        this.circulate = circulate;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
