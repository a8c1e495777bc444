/*
 * Parses a comma-separated list of start/end pairs into beans holding start_time and end_time
 * strings.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class TimeSlotBean {
    String start_time;
    String end_time;

    /**
     * Example: "08:00/12:00,14:00/18:00" yields two beans, 08:00 to 12:00 and 14:00 to 18:00; a
     * null argument throws NullPointerException.
     */
    public static List<TimeSlotBean> stringToTimeSlot(String time_slot) {
        List<TimeSlotBean> list = new ArrayList<>();
        String[] strList = time_slot.split(",");
        for (String str : strList) {
            TimeSlotBean bean = new TimeSlotBean();
            // Pieces without a slash are skipped, so an empty string gives an empty list.
            if(str.indexOf("/") != -1) {
                bean.start_time = str.substring(0, str.indexOf("/"));
                // Only the first slash splits, so "a/b/c" gives end_time "b/c"; surrounding spaces
                // are kept.
                bean.end_time = str.substring(str.indexOf("/") + 1);
                list.add(bean);
            }
        }
        return list;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
