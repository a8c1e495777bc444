/*
 * Holds seven read-only strings: order_id, appid, partnerid, prepayid, noncestr, timestamp and
 * sign. None has a setter.
 */
package jalretec.dajing.com.bean;

public class WXPay {
    private String order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text, so it is handed on exactly as stored, with no number parsing here.
     */
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
