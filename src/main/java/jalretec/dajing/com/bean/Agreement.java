/*
 * Holds a single protocol string, exposed through its only getter.
 */
package jalretec.dajing.com.bean;

public class Agreement {
    private String protocol;

    public String getProtocol() {
        return protocol;
    }
}
