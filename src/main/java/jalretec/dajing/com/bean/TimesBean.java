/*
 * Holds a boolean status and a list of nested Data entries, each with id, tid, riqi, start and end
 * strings.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class TimesBean {
    private boolean status;
    /**
     * Null when never set; getData returns this same list, not a copy.
     */
    private List<Data> data;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested, so Data instances need no enclosing TimesBean.
     */
    public static class Data {
        private String id;
        private String tid;
        private String riqi;
        private String start;
        private String end;

        public String getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
