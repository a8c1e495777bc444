/*
 * Connects a NaviRecordAdapter row holder to its row views. The constructor looks up the route
 * text and the clickable row layout by id and stores them in the holder, and unbind clears them.
 * Each lookup needs the view to exist with the stated type, or binding throws.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class NaviRecordAdapter$NaviRecordViewHolder_ViewBinding implements Unbinder {
  private NaviRecordAdapter.NaviRecordViewHolder target;

  @UiThread
  public NaviRecordAdapter$NaviRecordViewHolder_ViewBinding(
      NaviRecordAdapter.NaviRecordViewHolder target, View source) {
    this.target = target;

    target.pointNameTv = Utils.findRequiredViewAsType(source, R.id.point_name_tv, "field 'pointNameTv'", TextView.class);
    target.naviRecordRl = Utils.findRequiredViewAsType(source, R.id.navi_record_rl, "field 'naviRecordRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviRecordAdapter.NaviRecordViewHolder target = this.target;
    // Unbinding twice is refused: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointNameTv = null;
    target.naviRecordRl = null;
  }
}
