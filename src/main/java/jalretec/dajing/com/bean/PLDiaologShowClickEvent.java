/*
 * Carries one id string, set by the constructor and publicly readable.
 */
package jalretec.dajing.com.bean;

public class PLDiaologShowClickEvent {
    public PLDiaologShowClickEvent(String id) {
        this.id = id;
    }

    public String id;
}
