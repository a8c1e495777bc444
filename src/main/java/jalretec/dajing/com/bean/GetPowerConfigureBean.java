/*
 * Holds a read-only id, title and content plus a check flag that starts false and is the only
 * value callers can change.
 */
package jalretec.dajing.com.bean;

public class GetPowerConfigureBean {
    private String id;
    private String title;
    private String content;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
