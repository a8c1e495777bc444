/*
 * Callback interface with a single cancelClick method that takes no arguments and returns nothing.
 */
package jalretec.dajing.com.bean;

public interface DialogCancelClick {
    void cancelClick();
}
