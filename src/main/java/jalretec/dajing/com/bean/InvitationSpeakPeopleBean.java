package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

/**
 * Stored through LitePal. isRightSelected is a boxed Boolean, so it can be null; getRightSelected
 * reads null as false.
 */
public class InvitationSpeakPeopleBean extends DataSupport {

    private String uid;
    private Boolean isRightSelected;

    public Boolean getRightSelected() {
        return Boolean.TRUE.equals(isRightSelected);
    }

    public void setRightSelected(Boolean rightSelected) {
        isRightSelected = rightSelected;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
