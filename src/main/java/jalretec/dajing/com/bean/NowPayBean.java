/*
 * Holds one purchase line as public strings with a getter and setter for each: shop, item ids and
 * names, price, count, postage, special, attribute name, total and logo. Nothing derives one value
 * from another: item_total is stored as given, not computed from price and item_count, and every
 * value is a string, so any sum needs parsing.
 */
package jalretec.dajing.com.bean;

//商品规格对应数据
public class NowPayBean {

    public String shop_name;
    public String item_id;
    public String item_name;
    public String item_tag_name;
    public String item_cat_name;
    public String price;
    public String item_count;
    /**
     * Postage is a string and has no link to price in this class.
     */
    public String postage;
    public String special;

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecial() {
        return special;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getPostage() {
        return postage;
    }

    /**
     * These three fields are declared after some of the accessors, but they are ordinary public
     * fields like the rest and default to null.
     */
    public String item_attr_name;
    /**
     * Set independently of price and item_count, so a caller that changes either of them must
     * update this as well.
     */
    public String item_total;
    public String item_logo;

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_tag_name(String item_tag_name) {
        this.item_tag_name = item_tag_name;
    }

    public void setItem_cat_name(String item_cat_name) {
        this.item_cat_name = item_cat_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public void setItem_attr_name(String item_attr_name) {
        this.item_attr_name = item_attr_name;
    }

    public void setItem_total(String item_total) {
        this.item_total = item_total;
    }

    public void setItem_logo(String item_logo) {
        this.item_logo = item_logo;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_tag_name() {
        return item_tag_name;
    }

    public String getItem_cat_name() {
        return item_cat_name;
    }

    public String getPrice() {
        return price;
    }

    public String getItem_count() {
        return item_count;
    }

    public String getItem_attr_name() {
        return item_attr_name;
    }

    public String getItem_total() {
        return item_total;
    }

    public String getItem_logo() {
        return item_logo;
    }
}
