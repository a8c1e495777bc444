/*
 * Models one page of an order list: a total count, a Page holding current and average ints, and a
 * list of OrderBeanInfo entries, each with its own list of Photo goods lines. The nested classes
 * are static, so each level can be built on its own. All fields are public, and the accessors only
 * read or write them, with no checks or conversion. Every money and count value except status and
 * the page numbers is a String, so callers must parse it themselves.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class MyOrderBean {

    /**
     * A plain int, so it reads zero when never set; nothing checks it against the size of items.
     */
    public int total;
    public Page page;
    /**
     * Null until set; the setter keeps the caller's list reference, not a copy.
     */
    public List<OrderBeanInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<OrderBeanInfo> getItems() {
        return items;
    }

    public void setItems(List<OrderBeanInfo> items) {
        this.items = items;
    }

    /**
     * Static nested holder with two ints that default to zero; no code here relates current to
     * average.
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

    /**
     * One order entry. Only status is numeric; the fee, num and zt fields are strings, kept
     * exactly as set.
     */
    public static class OrderBeanInfo {

        public String order_id;
        public String total_fee;
        public String postage_fee;
        public String shop_name;
        public String num;
        public String zt;
        /**
         * A primitive int, so an order whose status was never set reads zero rather than null.
         */
        public int status;
        /**
         * The Photo lines belonging to this order; null until set.
         */
        public List<Photo> goods_list;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public void setPostage_fee(String postage_fee) {
            this.postage_fee = postage_fee;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public void setGoods_list(List<Photo> goods_list) {
            this.goods_list = goods_list;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPostage_fee() {
            return postage_fee;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getNum() {
            return num;
        }

        public String getZt() {
            return zt;
        }

        public List<Photo> getGoods_list() {
            return goods_list;
        }

        /**
         * One goods line inside an order. The prices and item_count stay strings, so comparing
         * now_price with old_price requires parsing them first.
         */
        public static class Photo {

            public String item_id;
            /**
             * A String, unlike the order's int status, so the two cannot be compared without a
             * conversion.
             */
            public String refund_status;
            public String now_price;
            public String old_price;
            public String name;
            public String logo;
            public String item_attr_name;
            public String item_count;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getRefund_status() {
                return refund_status;
            }

            public void setRefund_status(String refund_status) {
                this.refund_status = refund_status;
            }

            public String getNow_price() {
                return now_price;
            }

            public String getOld_price() {
                return old_price;
            }

            public void setNow_price(String now_price) {
                this.now_price = now_price;
            }

            public void setOld_price(String old_price) {
                this.old_price = old_price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setItem_attr_name(String item_attr_name) {
                this.item_attr_name = item_attr_name;
            }

            public void setItem_count(String item_count) {
                this.item_count = item_count;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getItem_attr_name() {
                return item_attr_name;
            }

            public String getItem_count() {
                return item_count;
            }
        }
    }
}
