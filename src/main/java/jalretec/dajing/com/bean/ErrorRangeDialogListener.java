/*
 * Callback interface whose single method receives one message String and returns nothing.
 */
package jalretec.dajing.com.bean;

public interface ErrorRangeDialogListener {
    void errorRangeDialogListener(String message);
}
