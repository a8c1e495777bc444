package jalretec.dajing.com.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a root view's layout passes and tells the listener when the soft keyboard opens or
 * closes, with the keyboard height and the screen's width and height.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private final OnKeyboardChangedListener listener;
    private boolean keyboardVisible;

    public GlobalLayoutListener(View root, OnKeyboardChangedListener listener) {
        this.root = root;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int screenHeight = root.getRootView().getHeight();
        int keyboardHeight = screenHeight - r.bottom;
        // More than a quarter of the screen hidden at the bottom means the keyboard is up.
        boolean visible = keyboardHeight > screenHeight / 4;
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            if (listener != null) {
                listener.onChange(visible, visible ? keyboardHeight : 0, root.getRootView().getWidth(), screenHeight);
            }
        }
    }
}
