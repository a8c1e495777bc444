/*
 * Holds read-only id, name and images strings; with no setters, the fields can be filled only by
 * reflection.
 */
package jalretec.dajing.com.bean;

public class ShopTagBean {
    private String id;
    private String name;
    private String images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }
}
