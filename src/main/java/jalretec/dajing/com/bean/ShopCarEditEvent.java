/*
 * Carries a total price as a BigDecimal, which keeps decimal amounts exact.
 */
package jalretec.dajing.com.bean;

import java.math.BigDecimal;

public class ShopCarEditEvent {
    public ShopCarEditEvent(BigDecimal allPrice) {
        this.allPrice = allPrice;
    }

    public BigDecimal allPrice;
}
