/*
 * Binds CheckDialogSelectedAddress's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Looks up the address dialog's nine views by id under a given root view and assigns them to the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as that root, so the content view must already be set. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails at once if an id is missing or the view has
 * the wrong type; the quoted field name is what that error message reports. unbind nulls every
 * field and then the target itself, so a second call throws.
 */
public class CheckDialogSelectedAddress_ViewBinding implements Unbinder {
  private CheckDialogSelectedAddress target;

  public CheckDialogSelectedAddress_ViewBinding(CheckDialogSelectedAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckDialogSelectedAddress_ViewBinding(final CheckDialogSelectedAddress target, View source) {
    this.target = target;
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.serarchEt = Utils.findRequiredViewAsType(source, R.id.serarch_et, "field 'serarchEt'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.delectedSearch = Utils.findRequiredViewAsType(source, R.id.delected_search, "field 'delectedSearch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.enterTv = Utils.findRequiredViewAsType(source, R.id.enter_tv, "field 'enterTv'", TextView.class);
    target.tvAllCancel = Utils.findRequiredViewAsType(source, R.id.tv_all_cancel, "field 'tvAllCancel'", TextView.class);
    target.tvAllSelelcted = Utils.findRequiredViewAsType(source, R.id.tv_all_selelcted, "field 'tvAllSelelcted'", TextView.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.serarchEt = null;
    target.textView = null;
    target.delectedSearch = null;
    target.recyclerView = null;
    target.enterTv = null;
    target.tvAllCancel = null;
    target.tvAllSelelcted = null;
    target.no_data_image = null;
    target = null;
  }
}
