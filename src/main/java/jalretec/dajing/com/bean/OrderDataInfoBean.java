/*
 * Holds one order's details as plain string fields plus a list of goods entries, with a public
 * setter and getter for each field. Nothing here parses, validates or formats a value: amounts,
 * times and status are stored and returned as the same strings, so any arithmetic or display
 * formatting happens in the caller. The fields are also public, so code may read or write them
 * directly; the accessors add no checks.
 */
package jalretec.dajing.com.bean;

import java.util.List;

//订单数据
public class OrderDataInfoBean {
    /**
     * Two separate identifiers are kept, order_id and ordersn; nothing here links or derives one
     * from the other.
     */
    public String order_id;
    public String ordersn;
    /**
     * All three fee fields are strings, so summing or comparing them needs parsing first, and
     * their relation is whatever the code that fills them sets.
     */
    public String item_total_fee;
    public String total_fee;
    public String postage_fee;
    public String shop_name;
    public String zt;
    public String status;
    /**
     * Both time fields are stored exactly as received, with no parsing into a date type.
     */
    public String createtime;
    public String paid_success_time;
    public String relname;
    public String mobile;
    public String address;
    /**
     * Goods entries reuse the nested Photo type of MyOrderBean.OrderBeanInfo; the setter keeps the
     * list it is given, and the field stays null until set.
     */
    public List<MyOrderBean.OrderBeanInfo.Photo> goods_list;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setItem_total_fee(String item_total_fee) {
        this.item_total_fee = item_total_fee;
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

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setPaid_success_time(String paid_success_time) {
        this.paid_success_time = paid_success_time;
    }

    public void setRelname(String relname) {
        this.relname = relname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGoods_list(List<MyOrderBean.OrderBeanInfo.Photo> goods_list) {
        this.goods_list = goods_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getItem_total_fee() {
        return item_total_fee;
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

    public String getZt() {
        return zt;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPaid_success_time() {
        return paid_success_time;
    }

    public String getRelname() {
        return relname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public List<MyOrderBean.OrderBeanInfo.Photo> getGoods_list() {
        return goods_list;
    }
}
