/*
 * Callback contract for keyboard visibility changes, carrying a visibility flag and three integer
 * sizes.
 */
package jalretec.dajing.com.util;

public interface OnKeyboardChangedListener {
    void onChange(boolean visible, int heightPixels, int heightWidth, int heightHeight);
}
