/*
 * Carries a device list, a single device and an int named up; the list is kept by reference, not
 * copied.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class ScanBluethEvent {
    public ScanBluethEvent(List<BluDevBean> list, BluDevBean bluDevBean, int up) {
        this.list = list;
        this.bluDevBean = bluDevBean;
        this.up = up;
    }

    public List<BluDevBean> list;
    public BluDevBean bluDevBean;
    public int up;
}
