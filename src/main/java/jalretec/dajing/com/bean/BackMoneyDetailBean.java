/*
 * Holds the details of one refund request, as documented on each field. Every value, including
 * money, status and time, is a public String, also exposed through setters and getters, and none
 * is parsed or checked here.
 */
package jalretec.dajing.com.bean;

/**
 * 详细的退货详情界面
 */
public class BackMoneyDetailBean {
    /**
     * 订单 id
     */
    public String id;
    /**
     * 申请人 id
     */
    public String uid;
    /**
     * 订单 id
     */
    public String order_id;
    /**
     * 商品 id
     */
    public String item_id;
    /**
     * 申请理由列表中已经被选中理由的 id（理由列表的 id）
     */
    public String choice_id;
    /**
     * 申请扎年的添写的说明
     */
    public String explains;
    /**
     * 实际退款金额（商品的退款金额）
     */
    public String money;
    /**
     * 补充说明外层上传的几张图片集合
     */
    public String images;
    /**
     * 退款申请的申请时间
     */
    public String time;
    /**
     * 退款的申请状态
     * 10=>待审核
     * 20=>同情退单位
     * 30/40=>通过，退款中
     * 其它=>同意或者失败
     */
    public String status;
    /**
     * 店铺名
     */
    public String name;
    /**
     * 店铺 logo
     */
    public String logo;
    /**
     * 商品的型号
     */
    public String item_attr_nam;
    /**
     * 订单号
     */
    public String ordersn;
    /**
     * 退款金额
     * 订单商品的总数量*续单
     */
    public String zt;
    /**
     * 退款时间（申请时间）
     * 此时间和上面的 time 是同一时间
     */
    public String time_success;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setChoice_id(String choice_id) {
        this.choice_id = choice_id;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Status arrives as text, so a code such as 10 is stored as the string "10".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setItem_attr_nam(String item_attr_nam) {
        this.item_attr_nam = item_attr_nam;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    /**
     * zt is a separate String from money; this class does not derive one from the other.
     */
    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setTime_success(String time_success) {
        this.time_success = time_success;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getChoice_id() {
        return choice_id;
    }

    public String getExplains() {
        return explains;
    }

    public String getMoney() {
        return money;
    }

    /**
     * images is a single String, and this class does not split it into separate pictures.
     */
    public String getImages() {
        return images;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getItem_attr_nam() {
        return item_attr_nam;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getZt() {
        return zt;
    }

    public String getTime_success() {
        return time_success;
    }
}
