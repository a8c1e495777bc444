/*
 * Holds a contact's uid and name, exposed read-only through getters.
 */
package jalretec.dajing.com.bean;

public class ContactPeopleBean {
    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
