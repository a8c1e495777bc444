/*
 * Holds two sn strings, a spot id string and an int uid behind public fields and plain accessors.
 * It implements Serializable, and since every field is a String or int, the whole object
 * serializes.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;

public class SpeakInfoBean implements Serializable {


    /**
     * spot_id : 50
     * uid : 20
     */

    public String sn_main;
    public String sn_second;
    public String spot_id;
    /**
     * uid reads 0 until set.
     */
    public int uid;

    public void setSn_main(String sn_main) {
        this.sn_main = sn_main;
    }

    public void setSn_second(String sn_second) {
        this.sn_second = sn_second;
    }

    public String getSn_main() {
        return sn_main;
    }

    public String getSn_second() {
        return sn_second;
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public String getSpot_id() {
        return spot_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
