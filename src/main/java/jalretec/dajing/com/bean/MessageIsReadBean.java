/*
 * Stores one messageID string as a LitePal table row through DataSupport.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class MessageIsReadBean extends DataSupport {
    private String messageID;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
}
