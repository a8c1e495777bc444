/*
 * Binds MyTaskTwoFragment's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Keeps the fragment so unbind can clear exactly the three fields filled in the constructor.
 */
public class MyTaskTwoFragment_ViewBinding implements Unbinder {
  private MyTaskTwoFragment target;

  public MyTaskTwoFragment_ViewBinding(final MyTaskTwoFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works once per binding; a repeat call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycler_view = null;
    target.no_data_image = null;
    target.mSwipeRefreshLayout = null;
    // Clearing target lets the fragment be collected and marks this binding as spent.
    target = null;
  }
}
