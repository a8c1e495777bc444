/*
 * Carries one images string, readable only through getImages.
 */
package jalretec.dajing.com.bean;

public class AppIconBean {
    private String images;

    public String getImages() {
        return images;
    }
}
