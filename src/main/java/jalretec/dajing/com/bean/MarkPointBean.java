/*
 * Read-only id and name; the fields have getters but no setters.
 */
package jalretec.dajing.com.bean;

public class MarkPointBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
