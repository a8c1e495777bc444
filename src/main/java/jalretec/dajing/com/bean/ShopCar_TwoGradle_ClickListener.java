/*
 * Callback passing a single isEdit boolean to its implementer.
 */
package jalretec.dajing.com.bean;

public interface ShopCar_TwoGradle_ClickListener {
    void setEditShopCarListener(boolean isEdit);
}
