/*
 * Holds a single String zt, which is null until setZt is called.
 */
package jalretec.dajing.com.bean;

public class GetRecordBean {
    String zt;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
