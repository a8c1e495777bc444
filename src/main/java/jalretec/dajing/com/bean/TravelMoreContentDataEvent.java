/*
 * Like TravelMoreContentClickEvent but adds initContent, a second string stored beside content;
 * all four values are kept exactly as given.
 */
package jalretec.dajing.com.bean;

public class TravelMoreContentDataEvent {

    public String content;
    public int position;
    public String initContent;
    public boolean isLocal;

    public TravelMoreContentDataEvent(String content, int position, String initContent, boolean isLocal) {
        this.content = content;
        this.position = position;
        this.initContent = initContent;
        this.isLocal = isLocal;
    }
}
