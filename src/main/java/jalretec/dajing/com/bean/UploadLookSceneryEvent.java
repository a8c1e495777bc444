/*
 * Carries a single path string, assigned once in the constructor.
 */
package jalretec.dajing.com.bean;

public class UploadLookSceneryEvent {

    public String path;

    public UploadLookSceneryEvent(String path) {
        this.path = path;
    }
}
