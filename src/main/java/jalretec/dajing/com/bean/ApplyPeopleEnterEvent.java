/*
 * Carries two id strings set by the constructor: mainPeopleID, and applyPeopleID, which names the
 * applicant to open.
 */
package jalretec.dajing.com.bean;

public class ApplyPeopleEnterEvent {
    public String mainPeopleID;
    public String applyPeopleID;//需要进入到的申请人 id

    public ApplyPeopleEnterEvent(String mainPeopleID, String applyPeopleID) {
        this.mainPeopleID = mainPeopleID;
        this.applyPeopleID = applyPeopleID;
    }
}
