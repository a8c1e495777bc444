/*
 * Pairs a read-only scenic id and name with a writable selected flag and a selection time;
 * selectedTime has a setter but no getter, so nothing here reads it back.
 */
package jalretec.dajing.com.bean;

public class MessageAddressScenicBena {
    private String scenic_id;
    private String scenic_name;
    private boolean selected;
    private long selectedTime;

    public String getScenic_id() {
        return scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }
}
