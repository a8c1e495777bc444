/*
 * Carries a spot ID, two lists of spot ID strings, a travel name and an int mode.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class TravelRefreshEvent {

    public String spotID;
    public List<String> selectedSaveSpotIDList;
    public List<String> selectedNoSaveSpotIDList;
    public String travelName;
    public int mode;

    public TravelRefreshEvent(String spotID,List<String> selectedSaveSpotIDList, List<String> selectedNoSaveSpotIDList, String travelName, int mode) {
        this.spotID = spotID;
        // The lists are stored by reference, so later changes by the sender show through the
        // event.
        this.selectedSaveSpotIDList = selectedSaveSpotIDList;
        this.selectedNoSaveSpotIDList = selectedNoSaveSpotIDList;
        this.travelName = travelName;
        this.mode = mode;
    }
}
