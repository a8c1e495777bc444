/*
 * Stand-in for chihane.jdaddressselector.BottomDialog (JDAddressSelector, not served by any
 * registry here): a bottom dialog holding an AddressSelector's view.
 */
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    /**
     * The library's BottomDialog builds its own AddressSelector from a Context, while this stub
     * takes one from the caller.
     */
    public BottomDialog(Context context, AddressSelector selector) {
        super(context);
        this.selector = selector;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = selector.getView();
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        setContentView(view);
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 300));
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
