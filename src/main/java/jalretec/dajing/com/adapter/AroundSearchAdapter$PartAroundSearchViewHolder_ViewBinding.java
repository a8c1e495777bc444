/*
 * Binds the eight view fields of a PartAroundSearchViewHolder to the child views of an inflated
 * parking row, and clears them again on unbind. The constructor looks up each view by resource id
 * and casts it to the field's type. unbind nulls the same fields and drops the holder reference,
 * so the binding can be cleared only once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class AroundSearchAdapter$PartAroundSearchViewHolder_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; null marks it as cleared, which unbind checks before doing
     * anything.
     */
    private AroundSearchAdapter.PartAroundSearchViewHolder target;

    @UiThread
    public AroundSearchAdapter$PartAroundSearchViewHolder_ViewBinding(AroundSearchAdapter.PartAroundSearchViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type,
        // naming the field in the message, so the layout must hold all eight ids.
        target.itemPartIv = Utils.findRequiredViewAsType(source, R.id.item_part_iv, "field 'itemPartIv'", ImageView.class);
        target.itemPartName = Utils.findRequiredViewAsType(source, R.id.item_part_name, "field 'itemPartName'", TextView.class);
        target.itemPartType = Utils.findRequiredViewAsType(source, R.id.item_part_type, "field 'itemPartType'", SuperButton.class);
        target.itemPartAllNum = Utils.findRequiredViewAsType(source, R.id.item_part_all_num, "field 'itemPartAllNum'", TextView.class);
        target.itemPartNowNum = Utils.findRequiredViewAsType(source, R.id.item_part_now_num, "field 'itemPartNowNum'", TextView.class);
        target.itemPartDistance = Utils.findRequiredViewAsType(source, R.id.item_part_distance, "field 'itemPartDistance'", TextView.class);
        target.itemPartAddress = Utils.findRequiredViewAsType(source, R.id.item_part_address, "field 'itemPartAddress'", TextView.class);
        target.lineComputer = Utils.findRequiredViewAsType(source, R.id.line_computer, "field 'lineComputer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AroundSearchAdapter.PartAroundSearchViewHolder target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemPartIv = null;
        target.itemPartName = null;
        target.itemPartType = null;
        target.itemPartAllNum = null;
        target.itemPartNowNum = null;
        target.itemPartDistance = null;
        target.itemPartAddress = null;
        target.lineComputer = null;
    }
}
