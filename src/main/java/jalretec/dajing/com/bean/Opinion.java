/*
 * Exposes four private strings through getters only; no method or constructor here assigns them,
 * so each reads null unless it is filled by reflection.
 */
package jalretec.dajing.com.bean;

public class Opinion {

    private String context;
    private String occupation;
    private String name;
    private String uid;
    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }


    public String getOccupation() {
        return occupation;
    }
}
