/*
 * Pairs a MapRecordBean with an int index.
 */
package jalretec.dajing.com.bean;

public class UserInputPointEvent {

    public MapRecordBean mapRecordBean;
    public int inputIndex;


    /**
     * The inputID argument is stored in inputIndex.
     */
    public UserInputPointEvent(MapRecordBean mapRecordBean, int inputID) {
        this.inputIndex = inputID;
        this.mapRecordBean = mapRecordBean;
    }
}
