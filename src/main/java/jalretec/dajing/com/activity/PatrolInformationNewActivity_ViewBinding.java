/*
 * Binds PatrolInformationNewActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class PatrolInformationNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind then throws.
   */
  private PatrolInformationNewActivity target;
  /**
   * Views that receive a click listener, kept so unbind can detach them.
   */
  private View view_ll_xunchaid;
  private View view_ll_task;
  private View view_rl_back;
  private View view_ll_management;
  private View view_ll_task2;

  /**
   * Only the constructor that takes an explicit root view is provided.
   */
  public PatrolInformationNewActivity_ViewBinding(final PatrolInformationNewActivity target, View source) {
    this.target = target;
    View view;
    // ll_xunchaid, ll_task, ll_task2 and ll_management are bound as fields here and looked up
    // again below for their clicks.
    target.ll_xunchaid = Utils.findRequiredViewAsType(source, R.id.ll_xunchaid, "field 'll_xunchaid'", LinearLayout.class);
    target.ll_task = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'll_task'", LinearLayout.class);
    target.ll_task2 = Utils.findRequiredViewAsType(source, R.id.ll_task2, "field 'll_task2'", LinearLayout.class);
    target.ll_management = Utils.findRequiredViewAsType(source, R.id.ll_management, "field 'll_management'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Each clickable view forwards to the same onViewClicked(View), which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_xunchaid, "method 'onViewClicked'");
    view_ll_xunchaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
    view_ll_task = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view_rl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_management, "method 'onViewClicked'");
    view_ll_management = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task2, "method 'onViewClicked'");
    view_ll_task2 = view;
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
    // The fields must be cleared through target before target is set to null below, or these
    // writes would hit a null reference.
    target.ll_xunchaid = null;
    target.ll_task = null;
    target.ll_task2 = null;
    target.ll_management = null;
    target.tablayout = null;
    target.viewpager = null;
    target.img_back = null;
    target.ll_bottom = null;
    target = null;
    // Detaches the click listeners so the views no longer hold the activity.
    view_ll_xunchaid.setOnClickListener(null);
    view_ll_xunchaid = null;
    view_ll_task.setOnClickListener(null);
    view_ll_task = null;
    view_rl_back.setOnClickListener(null);
    view_rl_back = null;
    view_ll_management.setOnClickListener(null);
    view_ll_management = null;
    view_ll_task2.setOnClickListener(null);
    view_ll_task2 = null;
  }
}
