/*
 * A LitePal-stored record that pairs a direction id string with an int count; the fields are
 * public and also exposed through getters and setters.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class LimitSpBean extends DataSupport {
    public String directionID;
    /**
     * A primitive int, so it reads 0 until set.
     */
    public int count;

    public void setDirectionID(String directionID) {
        this.directionID = directionID;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getDirectionID() {
        return directionID;
    }

    public int getCount() {
        return count;
    }
}
