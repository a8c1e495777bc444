/*
 * Wraps a status flag and a list of DataBean entries, each a read-only id, score and note. score
 * is a string, so ranking entries by it needs parsing first.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class GetSloganBean {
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
        private String score;
        private String note;

        public String getId() {
            return id;
        }

        public String getScore() {
            return score;
        }

        public String getNote() {
            return note;
        }
    }
}
