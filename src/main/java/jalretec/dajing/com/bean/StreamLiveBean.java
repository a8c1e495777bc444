/*
 * Holds an int gx_status, zero unless set, and a url string.
 */
package jalretec.dajing.com.bean;

public class StreamLiveBean {
    private int gx_status;
    private String url;

    public int getGx_status() {
        return gx_status;
    }

    public String getUrl() {
        return url;
    }
}
