/*
 * Holds a single name string with a getter and no setter.
 */
package jalretec.dajing.com.bean;

public class NaviPointBean {
    private String name;

    public String getName() {
        return name;
    }
}
