/*
 * Pairs a url string with a version string; neither has a setter.
 */
package jalretec.dajing.com.bean;

public class AppUpdateBean {
    private String url;
    private String version;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
