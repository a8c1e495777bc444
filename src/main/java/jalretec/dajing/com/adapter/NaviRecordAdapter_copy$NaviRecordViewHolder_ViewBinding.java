/*
 * Connects a NaviRecordAdapter_copy row holder to the same two row views, the route text and the
 * clickable layout, found by id in the row. A view that is missing, or is of another type, makes
 * binding throw. unbind drops both references.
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

public class NaviRecordAdapter_copy$NaviRecordViewHolder_ViewBinding implements Unbinder {
  private NaviRecordAdapter_copy.NaviRecordViewHolder target;

  @UiThread
  public NaviRecordAdapter_copy$NaviRecordViewHolder_ViewBinding(
      NaviRecordAdapter_copy.NaviRecordViewHolder target, View source) {
    this.target = target;

    target.pointNameTv = Utils.findRequiredViewAsType(source, R.id.point_name_tv, "field 'pointNameTv'", TextView.class);
    target.naviRecordRl = Utils.findRequiredViewAsType(source, R.id.navi_record_rl, "field 'naviRecordRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviRecordAdapter_copy.NaviRecordViewHolder target = this.target;
    // After the first unbind, target is null, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointNameTv = null;
    target.naviRecordRl = null;
  }
}
