/*
 * Wraps a status flag and a Data record of terminal_id, pid and service_id.
 */
package jalretec.dajing.com.bean;

public class InquireBean {
    private boolean status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * This is a long, so a missing value reads 0 rather than null, unlike pid and service_id.
         */
        private long terminal_id;
        private String pid;
        private String service_id;

        public long getTerminal_id() {
            return terminal_id;
        }

        public String getPid() {
            return pid;
        }

        public String getService_id() {
            return service_id;
        }
    }
}
