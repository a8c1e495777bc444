/*
 * Data holder for two numeric values kept as Strings, 12 and 34 in the sample, which must be
 * parsed before comparing or sorting.
 */
package jalretec.dajing.com.bean;

public class WisdomTrafficSortBean {


    /**
     * spacing : 12
     * danger : 34
     */

    public String spacing;
    public String danger;

    public String getSpacing() {
        return spacing;
    }

    public String getDanger() {
        return danger;
    }

    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }

    public void setDanger(String danger) {
        this.danger = danger;
    }

}
