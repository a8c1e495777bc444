/*
 * Attaches BackMoneyDetailActivity's eleven views to its fields by id, checking each one's type.
 * The pair of constructors lets a caller pass the activity alone or the activity plus an explicit
 * root view. unbind nulls every field so the views are no longer referenced through the activity,
 * and it may run only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class BackMoneyDetailActivity_ViewBinding implements Unbinder {
    private BackMoneyDetailActivity target;

    @UiThread
    public BackMoneyDetailActivity_ViewBinding(BackMoneyDetailActivity target) {
        // The decor view is the root searched, covering the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackMoneyDetailActivity_ViewBinding(BackMoneyDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name in the message if the id is missing or the view
        // has the wrong class. A bad layout therefore fails while binding instead of later on use.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
        target.back_money_status = Utils.findRequiredViewAsType(source, R.id.back_money_status, "field 'back_money_status'", SuperTextView.class);
        target.back_all_money = Utils.findRequiredViewAsType(source, R.id.back_all_money, "field 'back_all_money'", SuperTextView.class);
        target.back_bank_card = Utils.findRequiredViewAsType(source, R.id.back_bank_card, "field 'back_bank_card'", SuperTextView.class);
        target.order_icon = Utils.findRequiredViewAsType(source, R.id.order_icon, "field 'order_icon'", ImageView.class);
        target.order_des = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'order_des'", TextView.class);
        target.order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'order_type'", TextView.class);
        target.back_money_reason = Utils.findRequiredViewAsType(source, R.id.back_money_reason, "field 'back_money_reason'", TextView.class);
        target.back_money_item = Utils.findRequiredViewAsType(source, R.id.back_money_item, "field 'back_money_item'", TextView.class);
        target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
        target.back_money_num = Utils.findRequiredViewAsType(source, R.id.back_money_num, "field 'back_money_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackMoneyDetailActivity target = this.target;
        // A repeated unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared here; no listeners were attached, so there is nothing more to
        // detach.
        target.back = null;
        target.back_money_status = null;
        target.back_all_money = null;
        target.back_bank_card = null;
        target.order_icon = null;
        target.order_des = null;
        target.order_type = null;
        target.back_money_reason = null;
        target.back_money_item = null;
        target.apply_time = null;
        target.back_money_num = null;
    }
}
