/*
 * Carries a pay index and a success flag, both fixed by the constructor's arguments.
 */
package jalretec.dajing.com.bean;

public class ShopPayEvent {
    public int payIndex;
    public boolean isSucess;

    public ShopPayEvent(int payIndex, boolean isSucess) {
        this.payIndex = payIndex;
        this.isSucess = isSucess;
    }
}
