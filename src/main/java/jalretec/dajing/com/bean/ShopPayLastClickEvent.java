/*
 * Carries one click index, set by the constructor and still publicly writable.
 */
package jalretec.dajing.com.bean;

public class ShopPayLastClickEvent {
    public int clickIndex;

    public ShopPayLastClickEvent(int clickIndex) {
        this.clickIndex = clickIndex;
    }
}
