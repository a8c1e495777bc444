/*
 * Fills `SearchOrderActivity`'s three ButterKnife fields from its layout and clears them on
 * `unbind`. `ButterKnife.bind` in that activity relies on it to set the fields before `initSet`
 * uses them.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
    // The one-argument form searches from the window's decor view, so views anywhere in the
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOrderActivity_ViewBinding(SearchOrderActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view is another type, naming the
    // field in its message.
    target.order_search_et = Utils.findRequiredViewAsType(source, R.id.order_search_et, "field 'order_search_et'", EditText.class);
    target.search_cancel_btn = Utils.findRequiredViewAsType(source, R.id.search_cancel_btn, "field 'search_cancel_btn'", TextView.class);
    target.search_recording_rc = Utils.findRequiredViewAsType(source, R.id.search_recording_rc, "field 'search_recording_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // A second `unbind` throws, because `target` is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.order_search_et = null;
    target.search_cancel_btn = null;
    target.search_recording_rc = null;
  }
}
