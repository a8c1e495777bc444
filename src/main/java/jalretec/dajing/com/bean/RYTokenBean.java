/*
 * Holds a single token string, exposed only through its getter.
 */
package jalretec.dajing.com.bean;

public class RYTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
