/*
 * Holds a list of item entries together with a total count and a page descriptor. Each entry keeps
 * text fields plus a photo with a single logo file name. Fields are public and also reached
 * through plain getters and setters with no checks, so unset lists and objects read as null and
 * unset ints read 0. The item type is reused by SpeakBean.Spot and its GoodsPopup, which both hold
 * lists of it.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class ShopRecementItemBean {

    /**
     * total is independent of items.size(). Nothing here keeps the two equal, so it can differ
     * from the number of entries held.
     */
    public int total;
    public Page page;
    public List<DataBean> items;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setItems(List<DataBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public Page getPage() {
        return page;
    }

    public List<DataBean> getItems() {
        return items;
    }

    /**
     * Page stores current and average as raw ints, 0 until set. No method computes or checks them.
     */
    public static class Page {
        public int current;
        public int average;

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setAverage(int average) {
            this.average = average;
        }

        public int getCurrent() {
            return current;
        }

        public int getAverage() {
            return average;
        }
    }

    public static class DataBean {
        public String id;
        public String is_cust;
        public String name;
        public String price;
        public String stock;
        public String dec_short;
        public String tag_name;
        /**
         * Unlike ShopDetailBean, which has orderpaidmonth, an entry here carries orderpaidtotal.
         * Both are strings.
         */
        public String orderpaidtotal;
        public Photo photos;

        public void setPhotos(Photo photos) {
            this.photos = photos;
        }

        public Photo getPhotos() {
            return photos;
        }

        public void setOrderpaidtotal(String orderpaidtotal) {
            this.orderpaidtotal = orderpaidtotal;
        }

        public String getOrderpaidtotal() {
            return orderpaidtotal;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_cust(String is_cust) {
            this.is_cust = is_cust;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setDec_short(String dec_short) {
            this.dec_short = dec_short;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getId() {
            return id;
        }

        public String getIs_cust() {
            return is_cust;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getDec_short() {
            return dec_short;
        }

        public String getTag_name() {
            return tag_name;
        }

        /**
         * This Photo holds a single Logo, not a list. Reaching the file name is
         * photos.logo.filename, with a null check at each step.
         */
        public static class Photo {
            public Logo logo;

            public void setLogo(Logo logo) {
                this.logo = logo;
            }

            public Logo getLogo() {
                return logo;
            }

            public static class Logo {
                public String filename;

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public String getFilename() {
                    return filename;
                }
            }
        }
    }
}
