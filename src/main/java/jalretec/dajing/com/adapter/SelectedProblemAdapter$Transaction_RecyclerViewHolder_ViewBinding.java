/*
 * Copies the four views of a Transaction_RecyclerViewHolder row into the holder's fields by id and
 * clears them again on unbind. findRequiredViewAsType fails if an id is absent from the layout or
 * has an unexpected view type.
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

public class SelectedProblemAdapter$Transaction_RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; setting it to null marks the bindings as cleared.
   */
  private SelectedProblemAdapter.Transaction_RecyclerViewHolder target;

  @UiThread
  public SelectedProblemAdapter$Transaction_RecyclerViewHolder_ViewBinding(
      SelectedProblemAdapter.Transaction_RecyclerViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedProblemAdapter.Transaction_RecyclerViewHolder target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemCb = null;
  }
}
