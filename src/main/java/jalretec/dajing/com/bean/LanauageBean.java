/*
 * Holds an id, logo and title; with no setters or constructor, only reflection-based code can fill
 * them.
 */
package jalretec.dajing.com.bean;

public class LanauageBean {
    private String id;
    private String logo;
    private String title;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
