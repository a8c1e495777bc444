/*
 * LitePal-persisted pair of a directionID string and an int count; count starts at 0, and nothing
 * here increments it, so callers set it and save the row.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class ScencorSpBean extends DataSupport {
    public String directionID;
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
