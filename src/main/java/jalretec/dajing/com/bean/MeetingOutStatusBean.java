/*
 * Holds two status codes as text with plain accessors.
 */
package jalretec.dajing.com.bean;

public class MeetingOutStatusBean {

    /**
     * Both codes are Strings, so a check for the running state compares against "1" rather than
     * the int 1. Any other text is stored unchecked.
     */
    private String hy_status; //---- 会议当前状态 0-未开始，1-进行中，2-已结束
    private String end_status;     // -- 会议退出... 1-退出,2-终止


    public String getHy_status() {
        return hy_status;
    }

    public void setHy_status(String hy_status) {
        this.hy_status = hy_status;
    }

    public String getEnd_status() {
        return end_status;
    }

    public void setEnd_status(String end_status) {
        this.end_status = end_status;
    }
}
