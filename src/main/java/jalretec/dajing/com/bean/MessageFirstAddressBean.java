/*
 * Models an address tree in which each node has a name, a parent name, a level and a child list of
 * its own type. Each node also carries writable view state: a selected flag and time, two expand
 * flags and a parent index.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MessageFirstAddressBean {
    private String name;
    private String pname;
    private String level;
    /**
     * The list has no setter, and a node built without children leaves it null, so walking the
     * tree must check each level for null.
     */
    private List<MessageFirstAddressBean> list;
    private boolean selected;
    private long selectedTime;
    private boolean openSecondAddress;
    private boolean openThreeAddress;
    /**
     * parentIndex is an int that defaults to 0, which is also a valid first index, so an unset
     * value looks like a link to the first parent.
     */
    private int parentIndex;

    public String getName() {
        return name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getLevel() {
        return level;
    }

    public List<MessageFirstAddressBean> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public boolean isOpenSecondAddress() {
        return openSecondAddress;
    }

    public void setOpenSecondAddress(boolean openSecondAddress) {
        this.openSecondAddress = openSecondAddress;
    }

    public boolean isOpenThreeAddress() {
        return openThreeAddress;
    }

    public void setOpenThreeAddress(boolean openThreeAddress) {
        this.openThreeAddress = openThreeAddress;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }
}
