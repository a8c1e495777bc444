/*
 * Groups four lists of SpeakPeopleDataBean under user, attendee, spokesman and speak. Each list is
 * read and written only through its getter and setter.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class SpeakPeopleAllDataBean {
    /**
     * Setters store the given list itself, and getters return that same list, so changes to a
     * returned list show up in the bean. Unset lists are null.
     */
    private List<SpeakPeopleDataBean> user;
    private List<SpeakPeopleDataBean> attendee;
    private List<SpeakPeopleDataBean> spokesman;
    private List<SpeakPeopleDataBean> speak;

    public List<SpeakPeopleDataBean> getUser() {
        return user;
    }

    public void setUser(List<SpeakPeopleDataBean> user) {
        this.user = user;
    }

    public List<SpeakPeopleDataBean> getAttendee() {
        return attendee;
    }

    public void setAttendee(List<SpeakPeopleDataBean> attendee) {
        this.attendee = attendee;
    }

    public List<SpeakPeopleDataBean> getSpokesman() {
        return spokesman;
    }

    public void setSpokesman(List<SpeakPeopleDataBean> spokesman) {
        this.spokesman = spokesman;
    }

    public List<SpeakPeopleDataBean> getSpeak() {
        return speak;
    }

    public void setSpeak(List<SpeakPeopleDataBean> speak) {
        this.speak = speak;
    }
}
