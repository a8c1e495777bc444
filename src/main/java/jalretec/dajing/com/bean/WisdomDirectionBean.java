/*
 * Holds a read-only id and title, both null when never set.
 */
package jalretec.dajing.com.bean;

public class WisdomDirectionBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
