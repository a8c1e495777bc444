/*
 * Binds PatrolManagementActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class PatrolManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind then throws.
   */
  private PatrolManagementActivity target;
  /**
   * Views that receive a click listener, kept so unbind can detach them.
   */
  private View view_ll_add_people;
  private View view_rl_back;
  private View view_ll_management;
  private View view_ll_addxc;

  public PatrolManagementActivity_ViewBinding(final PatrolManagementActivity target, View source) {
    this.target = target;
    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // ll_add_people and rl_back are bound both as fields and as click targets.
    target.llAddPeople = Utils.findRequiredViewAsType(source, R.id.ll_add_people, "field 'llAddPeople'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_people, "method 'onViewClicked'");
    view_ll_add_people = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked, while the other three pass the view. The
        // activity therefore needs both overloads.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view_rl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_management and ll_addxc get click handlers only, with no field.
    view = Utils.findRequiredView(source, R.id.ll_management, "method 'onViewClicked'");
    view_ll_management = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addxc, "method 'onViewClicked'");
    view_ll_addxc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fails on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are cleared through target before target itself is set to null below, the order
    // these writes need.
    target.tablayout = null;
    target.viewpager = null;
    target.llAddPeople = null;
    target.rlBack = null;
    target = null;
    // Each listener is removed so the views no longer hold the activity.
    view_ll_add_people.setOnClickListener(null);
    view_ll_add_people = null;
    view_rl_back.setOnClickListener(null);
    view_rl_back = null;
    view_ll_management.setOnClickListener(null);
    view_ll_management = null;
    view_ll_addxc.setOnClickListener(null);
    view_ll_addxc = null;
  }
}
