/*
 * A serializable holder of two address lists, area and scenic, whose setters replace the list
 * reference outright. Serialization succeeds only if the list elements are serializable too.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表--地址选择
 */

public class MessageAddressBean implements Serializable {
    /**
     * Both lists start as empty ArrayLists, so the getters return non-null unless a setter is
     * given null.
     */
    private List<MessageFirstAddressBean> area=new ArrayList<>();
    private List<MessageAddressScenicBena> scenic=new ArrayList<>();

    public List<MessageFirstAddressBean> getArea() {
        return area;
    }

    public void setArea(List<MessageFirstAddressBean> area) {
        this.area = area;
    }

    public List<MessageAddressScenicBena> getScenic() {
        return scenic;
    }

    public void setScenic(List<MessageAddressScenicBena> scenic) {
        this.scenic = scenic;
    }
}
