/*
 * Stores a directionID and count pair as a LitePal model: extending DataSupport maps the class to
 * a database table and gives it save, update and query methods.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class DangerousSpBean  extends DataSupport {

    /**
     * directionID : 22
     * count : 5
     */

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
