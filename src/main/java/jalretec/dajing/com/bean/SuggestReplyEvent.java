/*
 * Bundles seven public values for a reply action: an int position, four strings for IDs and a
 * name, an int mode and a boolean flag.
 */
package jalretec.dajing.com.bean;

public class SuggestReplyEvent {
    public int itemPosition;
    public String itemID;
    public String newID;
    public String plID;
    public String replyName;
    public int mode;
    public boolean iShowKey;

    /**
     * Arguments are stored in their declared order as given; no value is checked.
     */
    public SuggestReplyEvent(int itemPosition, String itemID, String newID , String plID, String replyName, int mode, boolean iShowKey) {
        this.itemPosition = itemPosition;
        this.itemID = itemID;
        this.newID = newID;
        this.plID = plID;
        this.replyName = replyName;
        this.mode = mode;
        this.iShowKey = iShowKey;
    }

}
