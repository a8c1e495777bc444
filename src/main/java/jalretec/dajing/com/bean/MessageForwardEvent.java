/*
 * Holds two string ids, xid and pid, stored as passed with no checks.
 */
package jalretec.dajing.com.bean;

public class MessageForwardEvent {

    public String xid;
    public String pid;

    public MessageForwardEvent(String xid, String pid) {
        this.xid = xid;
        this.pid = pid;
    }
}
