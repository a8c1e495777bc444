/*
 * Holds a read-only code and name, both null when never set.
 */
package jalretec.dajing.com.bean;

public class UserHamletBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
