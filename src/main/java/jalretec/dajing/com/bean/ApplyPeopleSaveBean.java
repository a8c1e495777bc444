/*
 * A LitePal model that remembers, for one applicant cid and one inviter uid, whether the left and
 * right applicant buttons are selected. The flags are nullable Boolean columns, but the getters
 * turn a missing value into false.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

/**
 * 保存找人按钮状态的数据库
 */
public class ApplyPeopleSaveBean extends DataSupport {
    /**
     * Boxed Booleans, so a row saved without a flag holds null here.
     */
    private Boolean isLeftSelected;//申请人左边的按钮是否处于选中状态
    private Boolean isRightSelected;//申请人右边的按钮是否处于选中状态

    private String cid;//申请人id
    private String uid;//邀请人 id，自己

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Boolean.TRUE.equals returns true only for a stored true. Both null and false give false, so
     * callers never receive null.
     */
    public Boolean getLeftSelected() {
        if (Boolean.TRUE.equals(isLeftSelected)){
            return true;
        }
        return false;
    }

    public void setLeftSelected(Boolean leftSelected) {
        isLeftSelected = leftSelected;
    }

    public Boolean getRightSelected() {
        if (Boolean.TRUE.equals(isRightSelected)){
            return true;
        }
        return false;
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
