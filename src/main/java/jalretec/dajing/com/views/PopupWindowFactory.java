package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup showing a ready-made view (the recording indicator); it takes no focus, so the touch
 * that opened it keeps going to the button underneath.
 */
public class PopupWindowFactory extends PopupWindow {
    public PopupWindowFactory(Context context, View view) {
        super(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setTouchable(false);
    }
}
