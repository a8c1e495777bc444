/*
 * Connects a PermissionSetViewHolder to the label and checkbox inside its row view, and later
 * releases them. Construction looks up both views by id and fails if either is absent or of the
 * wrong type. unbind nulls the holder's fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class PermissionSetAdapter$PermissionSetViewHolder_ViewBinding implements Unbinder {
  private PermissionSetAdapter.PermissionSetViewHolder target;

  @UiThread
  public PermissionSetAdapter$PermissionSetViewHolder_ViewBinding(PermissionSetAdapter.PermissionSetViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSetAdapter.PermissionSetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemCb = null;
  }
}
