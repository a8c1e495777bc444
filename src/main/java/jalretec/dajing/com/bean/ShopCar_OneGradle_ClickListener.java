/*
 * Callback reporting a checked state as a single boolean.
 */
package jalretec.dajing.com.bean;

public interface ShopCar_OneGradle_ClickListener {
    void shopCarClickListener(boolean isChecked);

}
