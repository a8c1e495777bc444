/*
 * Carries a list of selected uids, a selection type and an optional name string; the shorter
 * constructor leaves name null, and the list is kept by reference.
 */
package jalretec.dajing.com.bean;

import java.util.List;

/**
 * 圈选用户列表
 */

public class SelectedPeopleEvent {
    public SelectedPeopleEvent(List<String> selectedList, int type) {
        this.selectedList = selectedList;
        this.type = type;
    }

    public SelectedPeopleEvent(List<String> selectedList, int type, String name) {
        this.selectedList = selectedList;
        this.type = type;
        this.name = name;
    }

    public List<String> selectedList;//uid列表
    public int type;//圈选方式的选择
    public String name;//多少人用逗号分开
}
