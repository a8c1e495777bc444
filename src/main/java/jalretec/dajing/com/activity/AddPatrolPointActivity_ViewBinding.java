/*
 * Looks up views in AddPatrolPointActivity's layout by id, stores them in the activity's fields,
 * and sends clicks on three of them to the activity's onViewClicked. The one-argument constructor
 * searches the whole window; the two-argument constructor searches under a given root view. Each
 * clickable view is also kept in a field here, so unbind can remove its listener after the
 * activity's fields are nulled. A binding can be released only once: unbind clears target first
 * and throws if target is already null.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class AddPatrolPointActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. While it is null the bindings count as
   * released, and a later unbind call throws.
   */
  private AddPatrolPointActivity target;

  /**
   * Holds the add_video_iv view so unbind can detach its click listener. The next two fields do
   * the same for selected_error_rang and selected_gps_rang.
   */
  private View view2131296332;

  private View view2131298040;

  private View view2131298041;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be set,
   * or the required lookups below find nothing and throw.
   */
  @UiThread
  public AddPatrolPointActivity_ViewBinding(AddPatrolPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it. Every id is looked up
   * under source.
   */
  @UiThread
  public AddPatrolPointActivity_ViewBinding(final AddPatrolPointActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, holding it between its lookup, its cast into the
    // field and its listener setup.
    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted text only names the binding in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.tv_lng = Utils.findRequiredViewAsType(source, R.id.tv_lng, "field 'tv_lng'", TextView.class);
    target.tv_lat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tv_lat'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_addxc = Utils.findRequiredViewAsType(source, R.id.tv_addxc, "field 'tv_addxc'", TextView.class);
    target.tv_xcs = Utils.findRequiredViewAsType(source, R.id.tv_xcs, "field 'tv_xcs'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_addxcy = Utils.findRequiredViewAsType(source, R.id.tv_addxcy, "field 'tv_addxcy'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_xcy = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcy, "field 'recycler_view_xcy'", RecyclerView.class);
    target.recycler_view_xcx = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcx, "field 'recycler_view_xcx'", RecyclerView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_areas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tv_areas'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_hamlet = Utils.findRequiredViewAsType(source, R.id.tv_hamlet, "field 'tv_hamlet'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.clear_xcy = Utils.findRequiredViewAsType(source, R.id.clear_xcy, "field 'clear_xcy'", ImageView.class);
    target.clear_xcx = Utils.findRequiredViewAsType(source, R.id.clear_xcx, "field 'clear_xcx'", ImageView.class);
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.selfCheckPointImageRc = Utils.findRequiredViewAsType(source, R.id.self_check_point_image_rc, "field 'selfCheckPointImageRc'", RecyclerView.class);
    target.selfCheckPointVideoRc = Utils.findRequiredViewAsType(source, R.id.self_check_point_video_rc, "field 'selfCheckPointVideoRc'", RecyclerView.class);
    // Clickable views are first found untyped because the same View is used three times: cast into
    // the activity's field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.selected_error_rang, "field 'selectedErrorRang' and method 'onViewClicked'");
    target.selectedErrorRang = Utils.castView(view, R.id.selected_error_rang, "field 'selectedErrorRang'", TextView.class);
    view2131298040 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession. All
    // three clickable views call the same onViewClicked and pass the view that was clicked, so
    // that method tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_gps_rang, "field 'selectedGpsRang' and method 'onViewClicked'");
    target.selectedGpsRang = Utils.castView(view, R.id.selected_gps_rang, "field 'selectedGpsRang'", TextView.class);
    view2131298041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showSelfCheckPointSetCl = Utils.findRequiredViewAsType(source, R.id.show_self_check_point_set_cl, "field 'showSelfCheckPointSetCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.add_video_iv, "field 'addVideoIv' and method 'onViewClicked'");
    target.addVideoIv = Utils.castView(view, R.id.add_video_iv, "field 'addVideoIv'", ImageView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedSrc = Utils.findRequiredViewAsType(source, R.id.nested_src, "field 'nestedSrc'", NestedScrollView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local before clearing the field lets the rest of the release run. Any later
    // call then sees null and throws instead of clearing twice.
    AddPatrolPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds references to its views once
    // the binding is released.
    target.back = null;
    target.tv_lng = null;
    target.tv_lat = null;
    target.tv_location = null;
    target.et_address = null;
    target.tv_addxc = null;
    target.tv_xcs = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_ok = null;
    target.tv_addxcy = null;
    target.recycler_view = null;
    target.recycler_view_xcy = null;
    target.recycler_view_xcx = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_areas = null;
    target.tv_street = null;
    target.tv_hamlet = null;
    target.rl_bottom = null;
    target.clear_xcy = null;
    target.clear_xcx = null;
    target.itemCb = null;
    target.selfCheckPointImageRc = null;
    target.selfCheckPointVideoRc = null;
    target.selectedErrorRang = null;
    target.selectedGpsRang = null;
    target.showSelfCheckPointSetCl = null;
    target.addVideoIv = null;
    target.nestedSrc = null;
    target.ll1 = null;

    // Removing the listeners drops the anonymous classes that capture the activity. The stored
    // views are used here because the activity's own fields were nulled above.
    view2131298040.setOnClickListener(null);
    view2131298040 = null;
    view2131298041.setOnClickListener(null);
    view2131298041 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
