/*
 * Callback interface whose one method takes no arguments and returns nothing.
 */
package jalretec.dajing.com.bean;

public interface DialogDismissListener {
    void dialogDismissListener();
}
