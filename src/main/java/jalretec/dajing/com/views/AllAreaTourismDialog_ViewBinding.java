/*
 * Fills the dialog's three bound view fields from a view tree by required, type-checked id
 * lookups, and clears them all on unbind. The one-argument constructor searches the dialog
 * window's decor view. unbind can succeed only once per binding.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class AllAreaTourismDialog_ViewBinding implements Unbinder {
  private AllAreaTourismDialog target;

  @UiThread
  public AllAreaTourismDialog_ViewBinding(AllAreaTourismDialog target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAreaTourismDialog_ViewBinding(AllAreaTourismDialog target, View source) {
    this.target = target;

    target.showItemRc = Utils.findRequiredViewAsType(source, R.id.show_item_rc, "field 'showItemRc'", RecyclerView.class);
    target.closeDialog = Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", TextView.class);
    target.tmp_ll = Utils.findRequiredViewAsType(source, R.id.tmp_ll, "field 'tmp_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAreaTourismDialog target = this.target;
    // target is set to null just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showItemRc = null;
    target.closeDialog = null;
    target.tmp_ll = null;
  }
}
