/*
 * Generated view binding for the list's row holder: the constructor resolves the holder's five row
 * views in the source view by resource id and stores them into the holder's fields. unbind must be
 * called at most once, since it clears those fields and the stored target.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class ApplyPeopleListAdapter$ApplyPeopleListVh_ViewBinding implements Unbinder {
  private ApplyPeopleListAdapter.ApplyPeopleListVh target;

  /**
   * Each lookup throws if the id is absent from the source view or the view is not of the
   * requested class, so the row layout must contain all five ids.
   */
  @UiThread
  public ApplyPeopleListAdapter$ApplyPeopleListVh_ViewBinding(ApplyPeopleListAdapter.ApplyPeopleListVh target,
      View source) {
    this.target = target;

    target.itemSelected = Utils.findRequiredViewAsType(source, R.id.item_selected, "field 'itemSelected'", ImageView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second call hits the check above
    // and throws instead of silently succeeding.
    ApplyPeopleListAdapter.ApplyPeopleListVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSelected = null;
    target.itemImage = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemCb = null;
  }
}
