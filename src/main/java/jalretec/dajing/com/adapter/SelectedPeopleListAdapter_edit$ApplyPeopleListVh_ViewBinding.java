/*
 * Looks up the image, name, address and checkbox views of an ApplyPeopleListVh row and stores them
 * in the holder's fields. unbind sets those fields back to null. Any missing id, or a view of the
 * wrong type, makes the lookup fail.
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

public class SelectedPeopleListAdapter_edit$ApplyPeopleListVh_ViewBinding implements Unbinder {
  /**
   * The holder that was bound; it is set to null on unbind to mark that the bindings are gone.
   */
  private SelectedPeopleListAdapter_edit.ApplyPeopleListVh target;

  @UiThread
  public SelectedPeopleListAdapter_edit$ApplyPeopleListVh_ViewBinding(
      SelectedPeopleListAdapter_edit.ApplyPeopleListVh target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPeopleListAdapter_edit.ApplyPeopleListVh target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemCb = null;
  }
}
