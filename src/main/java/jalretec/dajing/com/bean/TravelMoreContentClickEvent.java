/*
 * Carries a content string, its int position and an isLocal flag, all fixed at construction.
 */
package jalretec.dajing.com.bean;

public class TravelMoreContentClickEvent {

    public String content;
    public int position;
    public boolean isLocal;

    public TravelMoreContentClickEvent(String content, int position, boolean isLocal) {
        this.content = content;
        this.position = position;
        this.isLocal = isLocal;
    }
}
