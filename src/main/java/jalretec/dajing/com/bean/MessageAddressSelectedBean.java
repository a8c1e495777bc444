/*
 * Holds a chosen address: display and real names, a parent name, a level and a status flag. It is
 * Serializable so Java serialization can write it.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

public class MessageAddressSelectedBean implements Serializable {
    private String name;
    private String realName;
    /**
     * pName and selectedTime have setters but no getters, so this type stores them without
     * exposing them.
     */
    private String pName;
    private String level;
    private boolean status;
    private long selectedTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }
}
