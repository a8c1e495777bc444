/*
 * Holds a uid, name and team_name as strings, readable only through getters; nothing here assigns
 * them.
 */
package jalretec.dajing.com.bean;

public class CopyMessageBean {
    private String uid;
    private String name;
    private String team_name;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTeam_name() {
        return team_name;
    }
}
