/*
 * Binds PermissionSearchPeopleActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

public class PermissionSearchPeopleActivity_ViewBinding implements Unbinder {
  private PermissionSearchPeopleActivity target;
  /**
   * Views holding listeners, kept so unbind can detach them; target alone is not enough once it is
   * nulled.
   */
  private View view_back;
  private View view_delected_search;
  private View view_tv_ok;

  public PermissionSearchPeopleActivity_ViewBinding(PermissionSearchPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Typed fields are bound first and listeners second; any missing id throws at that lookup,
   * leaving later fields and listeners unset.
   */
  public PermissionSearchPeopleActivity_ViewBinding(final PermissionSearchPeopleActivity target, View source) {
    this.target = target;
    View view;
    // back is bound as an ImageView, and the same view also gets a click listener further down.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.delectedSearch = Utils.findRequiredViewAsType(source, R.id.delected_search, "field 'delectedSearch'", ImageView.class);
    target.noDataCl = Utils.findRequiredViewAsType(source, R.id.no_data_cl, "field 'noDataCl'", ConstraintLayout.class);
    // constraintLayout2 and textView13 are bound as fields only; neither gets a listener.
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    // Same id as the back field, looked up again as a plain View to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back and delected_search pass the clicked view so onViewClicked(View) can switch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delected_search, "method 'onViewClicked'");
    view_delected_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view_tv_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_ok calls the no-argument onViewClicked overload instead, so it does not receive the
        // view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because target is nulled during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.etSearch = null;
    target.delectedSearch = null;
    target.noDataCl = null;
    target.constraintLayout2 = null;
    target.tvOk = null;
    target.recyclerView = null;
    target.textView13 = null;
    // target is nulled before the listeners are removed; the detach lines below rely only on the
    // view_* fields.
    target = null;
    // Dropping the listener releases the anonymous class that captured target.
    view_back.setOnClickListener(null);
    view_back = null;
    view_delected_search.setOnClickListener(null);
    view_delected_search = null;
    view_tv_ok.setOnClickListener(null);
    view_tv_ok = null;
  }
}
