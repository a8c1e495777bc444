/*
 * Plain holder for five String values: id, group_name, group_id, gid and tid. The doc comment
 * shows sample values. All five are Strings even where the samples are numeric, so callers must
 * parse them.
 */
package jalretec.dajing.com.bean;

public class CheckSensorBean {

    /**
     * id : 1
     * group_name : 大井镇岩湾沿线1组
     * group_id : 1
     * gid : 1
     * tid : 1
     */

    private String id;
    private String group_name;
    private String group_id;
    private String gid;
    private String tid;

    /**
     * Setters store values unchanged, with no trimming or checks, so null or empty text passes
     * straight through to the getters.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGid() {
        return gid;
    }

    public String getTid() {
        return tid;
    }
}
