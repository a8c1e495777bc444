/*
 * Holds read-only id, tid and title strings, each null when never set.
 */
package jalretec.dajing.com.bean;

public class WisdomProjectBean {
    private String id;
    private String tid;
    private String title;

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
