/*
 * Extends LitePal's DataSupport, so instances can be saved and queried as rows through LitePal,
 * each holding one readId string.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class NotificactionIsReadBean extends DataSupport {
    private String    readId;
    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }
}
