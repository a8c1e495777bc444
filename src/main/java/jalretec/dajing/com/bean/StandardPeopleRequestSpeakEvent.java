/*
 * Carries one id string, set by the constructor; a null id is accepted as is.
 */
package jalretec.dajing.com.bean;

public class StandardPeopleRequestSpeakEvent {

    public String id;

    public StandardPeopleRequestSpeakEvent(String id) {
        this.id = id;
    }
}
