/*
 * Holds six read-only strings: id, end, is_gz, is_qx, is_yj and zt. With no setters, only
 * reflection fills them.
 */
package jalretec.dajing.com.bean;

public class TmpConversitionBean {
    private String id;
    private String end;
    private String is_gz;
    private String is_qx;
    private String is_yj;
    private String zt;

    public String getId() {
        return id;
    }

    public String getEnd() {
        return end;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public String getIs_qx() {
        return is_qx;
    }

    public String getIs_yj() {
        return is_yj;
    }

    public String getZt() {
        return zt;
    }
}
