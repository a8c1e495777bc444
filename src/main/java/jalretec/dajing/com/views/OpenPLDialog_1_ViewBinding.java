/*
 * Fills and clears the messageAddressSecondRc field of OpenPLDialog_1. The one-argument
 * constructor searches the dialog window's decor view. The two-argument one searches the given
 * root and stops with an error if the view is missing or of the wrong type. unbind nulls the field
 * and the target, so a second call throws IllegalStateException.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class OpenPLDialog_1_ViewBinding implements Unbinder {
    private OpenPLDialog_1 target;

    @UiThread
    public OpenPLDialog_1_ViewBinding(OpenPLDialog_1 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenPLDialog_1_ViewBinding(OpenPLDialog_1 target, View source) {
        this.target = target;

        target.messageAddressSecondRc = Utils.findRequiredViewAsType(source, R.id.message_address_second_rc, "field 'messageAddressSecondRc'", SetHeightRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenPLDialog_1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageAddressSecondRc = null;
    }
}
