/*
 * Holds the data for a refund request screen: shop, order time, product name, logo, model, current
 * and original price, count, product id and line total, plus a list of selectable reasons. Every
 * value, including the prices and the count, is kept as a String, and nothing here computes or
 * checks the total. The fields are public and also reachable through setters and getters.
 */
package jalretec.dajing.com.bean;

import java.util.List;

public class BackMoneyBean {

    /**
     * 店铺名
     */
    public String shop_name;
    /**
     * 订单创建时间
     */
    public String createtime;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 商品的 logo url
     */
    public String logo;
    /**
     * 商品的型号
     */
    public String item_attr_name;
    /**
     * 商品的现价
     */
    public String now_price;
    /**
     * 买商品时售出的数量
     */
    public String item_count;
    /**
     * 商品 id
     */
    public String item_id;
    /**
     * 商品的原价
     */
    public String old_price;
    /**
     * 商品数量*现价（总价）
     */
    public String total;
    /**
     * 申请理由的集合
     */
    public List<Reason> reason;

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The reason list stays null until set; this class does not create an empty list.
     */
    public void setReason(List<Reason> reason) {
        this.reason = reason;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCreatetime() {
        return createtime;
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

    public String getNow_price() {
        return now_price;
    }

    public String getItem_count() {
        return item_count;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getTotal() {
        return total;
    }

    public List<Reason> getReason() {
        return reason;
    }

    /**
     * One selectable refund reason, holding an id and a title. isSelected starts false for each
     * new instance and is changed only by setSelected or by direct field access.
     */
    public static class Reason {

        /**
         * Marks this reason as chosen or not; nothing here clears the other reasons in the same
         * list.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isSelected() {
            return isSelected;
        }
        /**
         * 申请理由 id
         */
        public String id;
        /**
         * 申请理由的标题（申请原因）
         */
        public String title;
        /**
         * 当前申请理由选择或不选择状态（默认不选择）
         */
        public boolean isSelected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
