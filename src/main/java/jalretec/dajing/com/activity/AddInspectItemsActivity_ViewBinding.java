/*
 * Binds AddInspectItemsActivity's views into its fields and routes clicks on the two spinner views
 * to target.onViewClicked, in ButterKnife's generated style. The one-argument constructor binds
 * against the window's decor view. unbind clears every bound field and removes both click
 * listeners, and it may be called only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class AddInspectItemsActivity_ViewBinding implements Unbinder {
  private AddInspectItemsActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View viewTestSpinner;

  private View viewTestSpinner2;

  @UiThread
  public AddInspectItemsActivity_ViewBinding(AddInspectItemsActivity target) {
    // The decor view is the window root, so every id is looked up within the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInspectItemsActivity_ViewBinding(final AddInspectItemsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_pfx = Utils.findRequiredViewAsType(source, R.id.recycler_view_pfx, "field 'recycler_view_pfx'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", EditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.et_toplimit = Utils.findRequiredViewAsType(source, R.id.et_toplimit, "field 'et_toplimit'", EditText.class);
    target.et_lowerlimit = Utils.findRequiredViewAsType(source, R.id.et_lowerlimit, "field 'et_lowerlimit'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.inspect_ok = Utils.findRequiredViewAsType(source, R.id.inspect_ok, "field 'inspect_ok'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.test_spinner, "field 'testSpinner' and method 'onViewClicked'");
    target.testSpinner = Utils.castView(view, R.id.test_spinner, "field 'testSpinner'", TextView.class);
    viewTestSpinner = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_spinner2, "field 'testSpinner2' and method 'onViewClicked'");
    target.testSpinner2 = Utils.castView(view, R.id.test_spinner2, "field 'testSpinner2'", TextView.class);
    viewTestSpinner2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInspectItemsActivity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recycler_view = null;
    target.recycler_view_pfx = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_content2 = null;
    target.et_weight = null;
    target.et_toplimit = null;
    target.et_lowerlimit = null;
    target.tv_ok = null;
    target.inspect_ok = null;
    target.tv = null;
    target.testSpinner = null;
    target.testSpinner2 = null;

    // Removing the listeners stops the views from keeping a reference to the cleared activity.
    viewTestSpinner.setOnClickListener(null);
    viewTestSpinner = null;
    viewTestSpinner2.setOnClickListener(null);
    viewTestSpinner2 = null;
  }
}
