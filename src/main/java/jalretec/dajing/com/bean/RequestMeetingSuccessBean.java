/*
 * Holds an int id, 0 when unset, and a list of strings, null when unset.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class RequestMeetingSuccessBean {
    private int id;
    private List<String> array;

    public int getId() {
        return id;
    }

    public List<String> getArray() {
        return array;
    }
}
