/*
 * Read-only person entry with name, tel, address and avatar strings; with no setters, only
 * reflection fills them.
 */
package jalretec.dajing.com.bean;

public class NotificationMeetingPeopleBean {
    private String name;
    private String tel;
    private String address;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }
}
