/*
 * Binds PatrolInformationOneFragment's views (and its click handlers) by id; the ButterKnife form that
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
 * Holds the fragment only between construction and unbind; unbind nulls its three view fields.
 */
public class PatrolInformationOneFragment_ViewBinding implements Unbinder {
  private PatrolInformationOneFragment target;

  public PatrolInformationOneFragment_ViewBinding(final PatrolInformationOneFragment target, View source) {
    this.target = target;
    // The recycler_view id goes into the field recyclerView. source must contain all three ids
    // with matching view classes, or binding throws at the first one that fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.no_data_image = null;
    // Releasing target here means this binding cannot be reused.
    target = null;
  }
}
