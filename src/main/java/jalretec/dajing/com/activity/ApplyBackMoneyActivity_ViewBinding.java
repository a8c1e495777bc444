/*
 * Binds the activity's annotated view fields from its layout and later clears them. Each
 * constructor looks up every view by id and assigns it to the matching field, and unbind sets them
 * all back to null. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root view.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class ApplyBackMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null marks the bindings as already cleared.
     */
    private ApplyBackMoneyActivity target;

    @UiThread
    public ApplyBackMoneyActivity_ViewBinding(ApplyBackMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyBackMoneyActivity_ViewBinding(ApplyBackMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so the layout must contain all of these ids.
        target.back_money_reason = Utils.findRequiredViewAsType(source, R.id.back_money_reason, "field 'back_money_reason'", SuperTextView.class);
        target.upload_image = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'upload_image'", LinearLayout.class);
        target.back_money_apply_commit = Utils.findRequiredViewAsType(source, R.id.back_money_apply_commit, "field 'back_money_apply_commit'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", SuperTextView.class);
        target.back_money_num = Utils.findRequiredViewAsType(source, R.id.back_money_num, "field 'back_money_num'", SuperTextView.class);
        target.user_edit_reason = Utils.findRequiredViewAsType(source, R.id.user_edit_reason, "field 'user_edit_reason'", EditText.class);

        target.order_icon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'order_icon'", ImageView.class);
        target.order_des = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'order_des'", TextView.class);
        target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", TextView.class);
        target.order_old_price = Utils.findRequiredViewAsType(source, R.id.order_old_price, "field 'order_old_price'", TextView.class);
        target.order_now_price = Utils.findRequiredViewAsType(source, R.id.order_now_price, "field 'order_now_price'", TextView.class);
        target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyBackMoneyActivity target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding these views after unbinding; fields
        // set in code, such as addView, are left alone.
        target.back_money_reason = null;
        target.upload_image = null;
        target.back_money_apply_commit = null;
        target.back = null;
        target.shop_name = null;
        target.back_money_num = null;
        target.user_edit_reason = null;

        target.order_icon = null;
        target.order_des = null;
        target.order_type = null;
        target.order_old_price = null;
        target.order_now_price = null;
        target.order_count = null;
    }
}
