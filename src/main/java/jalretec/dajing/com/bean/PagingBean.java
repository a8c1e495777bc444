/*
 * Wraps a response in which data holds a list of Items, each with an id, a time and a number kept
 * as strings.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class PagingBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }
    }

    public static class Items {
        private String id;
        private String time;
        /**
         * number is a String, so callers must parse it before arithmetic; time is likewise raw
         * text.
         */
        private String number;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getNumber() {
            return number;
        }
    }
}
