/*
 * Callback interface with a single enterClick method that takes no arguments and returns nothing.
 */
package jalretec.dajing.com.bean;

public interface DialogEnterClick {
    void enterClick();
}
