/*
 * A mutable holder of a uid, a long counter and an Integer volume list that starts empty.
 */
package jalretec.dajing.com.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveVolumeBean {

    public long addCount;
    public int uid;
    public List<Integer> mVolumeDatas = new ArrayList<>();

}
