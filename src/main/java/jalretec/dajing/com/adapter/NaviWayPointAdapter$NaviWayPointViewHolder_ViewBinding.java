/*
 * Connects a NaviWayPointAdapter row holder to its three views, found by id in the row: the delete
 * control, the text field for the waypoint name and the row layout. unbind nulls the same three
 * fields so the holder no longer keeps the views. A view missing from the row, or of another type,
 * makes binding throw.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class NaviWayPointAdapter$NaviWayPointViewHolder_ViewBinding implements Unbinder {
  private NaviWayPointAdapter.NaviWayPointViewHolder target;

  @UiThread
  public NaviWayPointAdapter$NaviWayPointViewHolder_ViewBinding(
      NaviWayPointAdapter.NaviWayPointViewHolder target, View source) {
    this.target = target;

    target.delectedThrough1 = Utils.findRequiredViewAsType(source, R.id.delected_through_1, "field 'delectedThrough1'", TextView.class);
    target.throughPointEt1 = Utils.findRequiredViewAsType(source, R.id.through_point_et_1, "field 'throughPointEt1'", EditText.class);
    target.wayPoint = Utils.findRequiredViewAsType(source, R.id.way_point, "field 'wayPoint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviWayPointAdapter.NaviWayPointViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delectedThrough1 = null;
    target.throughPointEt1 = null;
    target.wayPoint = null;
  }
}
