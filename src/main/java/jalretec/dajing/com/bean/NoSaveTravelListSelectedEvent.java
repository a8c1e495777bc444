/*
 * Carries a position, a type, a boxed isSelected that may be null, and a spotID string, all stored
 * exactly as passed.
 */
package jalretec.dajing.com.bean;

public class NoSaveTravelListSelectedEvent {
    public int position;
    public int type;
    public Boolean isSelected;
    public String spotID;

    public NoSaveTravelListSelectedEvent(int position, int type, Boolean isSelected, String spotID) {
        this.position = position;
        this.type = type;
        this.isSelected = isSelected;
        this.spotID = spotID;
    }
}
