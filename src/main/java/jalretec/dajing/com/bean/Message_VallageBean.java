/*
 * Holds a code and a name; only the name has a setter.
 */
package jalretec.dajing.com.bean;

public class Message_VallageBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
