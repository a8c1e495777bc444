/*
 * Models a paged list of favourite shops: a DataPage with the paging counters plus a list of
 * FavoriteShopInfo items. Each item carries string fields and a nested Logo that holds a filename.
 * All state is read-only here, so callers walk from page to items and then to each item's logo.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class FavoriteShopBean {
    private DataPage page;
    private List<FavoriteShopInfo> items;

    public DataPage getPage() {
        return page;
    }

    public List<FavoriteShopInfo> getItems() {
        return items;
    }

    public static class FavoriteShopInfo {
        private String item_id;
        private String title;
        private String price;
        private String address;
        private String item_tag_name;
        private String orderpaidtotal;
        /**
         * This is a nested object rather than a plain string, so reading the file name takes
         * getLogo().getFilename(). That call fails with a NullPointerException if logo is absent.
         */
        private Logo logo;

        public String getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getAddress() {
            return address;
        }

        public String getItem_tag_name() {
            return item_tag_name;
        }

        public String getOrderpaidtotal() {
            return orderpaidtotal;
        }

        public Logo getLogo() {
            return logo;
        }

        public static class Logo {
            private String filename;

            public String getFilename() {
                return filename;
            }
        }
    }
}
