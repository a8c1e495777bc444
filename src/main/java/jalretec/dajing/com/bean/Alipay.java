/*
 * Holds an order_id and a param string, both read-only here.
 */
package jalretec.dajing.com.bean;

public class Alipay {
    private String order_id;
    private String param;

    public String getOrder_id() {
        return order_id;
    }

    public String getParam() {
        return param;
    }
}
