/*
 * Describes one entry with a url, title, description and logo, all strings with getters only and
 * null until filled from outside the class.
 */
package jalretec.dajing.com.bean;

public class PatrolSynthesisBean {
    private String url;
    private String title;
    private String description;
    private String logo;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }
}
