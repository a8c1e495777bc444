/*
 * Holds two lists, one of unit beans and one of town beans, each with a plain getter and setter.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageAddressLimitBean {
    private List<Message_UnitBean> unit;
    /**
     * getTwo and setTwo work on this Message_TownBean list. Both lists are null until set.
     */
    private List<Message_TownBean> two;

    public List<Message_UnitBean> getUnit() {
        return unit;
    }

    public void setUnit(List<Message_UnitBean> unit) {
        this.unit = unit;
    }

    public List<Message_TownBean> getTwo() {
        return two;
    }

    public void setTwo(List<Message_TownBean> two) {
        this.two = two;
    }
}
