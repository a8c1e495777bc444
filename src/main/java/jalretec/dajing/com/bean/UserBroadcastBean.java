/*
 * Pairs a DataPage with a list of UserBroadcastItemBean items; both are read-only and null unless
 * set.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class UserBroadcastBean {
    private DataPage page;
    private List<UserBroadcastItemBean> items;

    public DataPage getPage() {
        return page;
    }

    public List<UserBroadcastItemBean> getItems() {
        return items;
    }
}
