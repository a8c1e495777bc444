/*
 * Models a shopping cart as nested objects. The cart holds an item count, a total amount string, a
 * postage value and a list of Sellers; each Sellers entry pairs one Seller's contact details with
 * that seller's list of ShopCarInfo lines, and each line holds a Price and a Photo logo. To read a
 * line's amount, walk getSellers(), then getItems(), then getPrice(); any level can be null if it
 * was never set. Amounts stay strings except postage, which is a double, so values must be parsed
 * before arithmetic.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class ShopCarItem {
    /**
     * : {"item_count":1,"item_total":"111.10","sellers":
     * [{"seller":
     * {"seller_id":"2",
     * "name":"",
     * "tel":"",
     * "mobile":""},
     * "items"
     * : [{"bkid":"1","s":"20","item_name":"创景点评记录","item_count":"2",
     * "price":
     * {"price":"55.55","total":"111.10"},
     * "item_logo":
     * {"id":"23","title":"icon",
     * "description":"",
     * "filename":"123123123123"},
     * "item_cat_name":"图文录制",
     * "item_attr_name":"薪资",
     * "item_tag_name":"免费"}],
     * "coupon":[]}]}
     */
    public double postage;//运费

    /**
     * item_count is an int here but a string on ShopCarInfo; in the sample the cart reports 1
     * while its only line reports 2, so the two counts measure different things.
     */
    public int item_count;
    /**
     * The cart total is a string; in the sample it equals the single line's total, 111.10.
     */
    public String item_total;
    public List<Sellers> sellers;

    /**
     * Postage is the only amount held as a double, so combining it with the string amounts means
     * parsing them first.
     */
    public void setPostage(double postage) {
        this.postage = postage;
    }

    public double getPostage() {
        return postage;
    }

    public List<Sellers> getSellers() {
        return sellers;
    }

    public int getItem_count() {
        return item_count;
    }

    public String getItem_total() {
        return item_total;
    }

    public void setSellers(List<Sellers> sellers) {
        this.sellers = sellers;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public void setItem_total(String item_total) {
        this.item_total = item_total;
    }

    /**
     * One group per seller: that seller's details plus its cart lines. The items field is declared
     * below its accessors but is an ordinary field like seller.
     */
    public static class Sellers {
        public Seller seller;

        public void setSeller(Seller seller) {
            this.seller = seller;
        }

        public void setItems(List<ShopCarInfo> items) {
            this.items = items;
        }
        public Seller getSeller() {
            return seller;
        }

        public List<ShopCarInfo> getItems() {
            return items;
        }
        public List<ShopCarInfo> items;
    }

    /**
     * A seller's contact details; in the sample name, tel and mobile are empty strings, so callers
     * can't count on them being filled.
     */
    public static class Seller {
        /**
         * seller_id : 2
         */

        public String seller_id;
        public String name;
        public String tel;
        public String mobile;

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * One cart line. Ids, names and counts are strings; special is the only int and defaults to 0.
     */
    public static class ShopCarInfo {
        /**
         * bkid : 1
         * s : 20
         * item_name : 创景点评记录
         * item_count : 2
         * price : {"price":"55.55","total":"111.10"}
         * item_logo : {"id":"23","title":"icon","description":"","filename":"123123123123"}
         * item_cat_name : 图文录制
         * item_attr_name : 薪资
         * item_tag_name : 免费
         */

        public String bkid;
        public String s;
        public String item_name;
        public String item_count;
        /**
         * Price holds both the unit price and the line total; in the sample 55.55 × 2 units gives
         * the total 111.10, but nothing here computes or checks that.
         */
        public Price price;
        public Photo item_logo;
        public String item_cat_name;
        public String item_attr_name;
        public String item_tag_name;
        public int special;//定制服务,0:正常，1：定制

        public void setSpecial(int special) {
            this.special = special;
        }

        public int getSpecial() {
            return special;
        }

        public void setItem_tag_name(String item_tag_name) {
            this.item_tag_name = item_tag_name;
        }

        public void setItem_cat_name(String item_cat_name) {
            this.item_cat_name = item_cat_name;
        }

        public void setItem_attr_name(String item_attr_name) {
            this.item_attr_name = item_attr_name;
        }

        public void setItem_logo(Photo item_logo) {
            this.item_logo = item_logo;
        }

        public String getItem_tag_name() {
            return item_tag_name;
        }

        public String getItem_cat_name() {
            return item_cat_name;
        }

        public String getItem_attr_name() {
            return item_attr_name;
        }

        public Photo getItem_logo() {
            return item_logo;
        }

        public void setBkid(String bkid) {
            this.bkid = bkid;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public void setItem_count(String item_count) {
            this.item_count = item_count;
        }

        public void setPrice(Price price) {
            this.price = price;
        }

        public String getBkid() {
            return bkid;
        }

        public String getS() {
            return s;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_count() {
            return item_count;
        }

        public Price getPrice() {
            return price;
        }

        /**
         * Both values are strings and must be parsed before any summing or comparison.
         */
        public static class Price {
            /**
             * price : 55.55
             * total : 111.10
             */

            public String price;
            public String total;

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal() {
                return total;
            }
        }

    }

    /**
     * A logo reference made of id, title, description and filename strings; this class only stores
     * them and builds no path from filename.
     */
    public static class Photo {
        /**
         * id : 23
         * title : icon
         * description :
         * filename : 123123123123
         */
        public String id;
        public String title;
        public String description;
        public String filename;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getFilename() {
            return filename;
        }
    }
}
