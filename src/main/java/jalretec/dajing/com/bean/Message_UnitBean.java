/*
 * Holds an id, a name and a unit; id and unit can be set, while name has a getter only.
 */
package jalretec.dajing.com.bean;

public class Message_UnitBean {
    private String id;
    private String name;
    private String unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
