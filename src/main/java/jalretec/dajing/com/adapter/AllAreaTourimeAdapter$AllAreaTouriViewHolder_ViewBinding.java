/*
 * Assigns the icon ImageView and the name TextView of an AllAreaTouriViewHolder from its item view
 * by resource id, failing if either is absent, and sets both back to null on unbind.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class AllAreaTourimeAdapter$AllAreaTouriViewHolder_ViewBinding implements Unbinder {
  private AllAreaTourimeAdapter.AllAreaTouriViewHolder target;

  @UiThread
  public AllAreaTourimeAdapter$AllAreaTouriViewHolder_ViewBinding(
      AllAreaTourimeAdapter.AllAreaTouriViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAreaTourimeAdapter.AllAreaTouriViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemName = null;
  }
}
