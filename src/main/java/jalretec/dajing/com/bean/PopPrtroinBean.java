/*
 * Models a response with a boolean status and a Data that wraps a list of ItemsBean entries. Each
 * entry names a place with a uid, name, logo, address and a position. Callers reach entries
 * through getData().getItems(), checking each step for null.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class PopPrtroinBean {
    private boolean status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean {
        private String uid;
        private String name;
        private String logo;
        private String address;
        /**
         * Coordinates are primitive doubles, so an unset position reads as 0.0 rather than null,
         * and a caller cannot tell it apart from a real zero.
         */
        private double lat;
        private double lng;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }
    }
}
