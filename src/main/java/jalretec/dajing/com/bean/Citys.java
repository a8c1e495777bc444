/*
 * LitePal model of a region with id, name and parent id; parent_id has no getter here.
 */
package jalretec.dajing.com.bean;

import org.litepal.crud.DataSupport;

public class Citys extends DataSupport {
    private String region_id;
    private String region_name;
    private String parent_id;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
