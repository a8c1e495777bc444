/*
 * Groups point entries: Item holds a list of list entries, each with a title and lat and lng
 * strings. The outer class has no fields, and both nested types are Serializable.
 */
package jalretec.dajing.com.bean;

import java.io.Serializable;
import java.util.List;

public class PatrolListBean {
    public static class Item implements Serializable {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }

    public static class list implements Serializable {
        private String title;
        private String lat;
        private String lng;

        public String getTitle() {
            return title;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
