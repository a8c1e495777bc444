/*
 * Holds a free flag, false unless set, and a price kept as text.
 */
package jalretec.dajing.com.bean;

public class TransportPricesBean {
    private boolean free;
    private String price;

    public boolean isFree() {
        return free;
    }

    public String getPrice() {
        return price;
    }
}
