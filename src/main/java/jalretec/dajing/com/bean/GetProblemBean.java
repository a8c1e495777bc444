/*
 * Wraps a status flag and a DataBean that pairs DataPage paging counters with a list of answer
 * entries reused from GetAnswerListBean.DataBean. Both responses therefore share one entry type
 * and its selcted flag.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class GetProblemBean {
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DataPage page;
        private List<GetAnswerListBean.DataBean> items;

        public DataPage getPage() {
            return page;
        }

        public List<GetAnswerListBean.DataBean> getItems() {
            return items;
        }
    }
}
