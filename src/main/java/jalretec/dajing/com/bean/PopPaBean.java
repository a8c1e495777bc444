/*
 * Models a response with a boolean status and a list of DataBean entries, each holding an id,
 * title, content and logo string. status is false and data is null until filled, since nothing
 * here sets them.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class PopPaBean {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String logo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }
    }
}
