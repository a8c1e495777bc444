/*
 * Binds WelfareActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;
import jalretec.dajing.com.views.widgets.XTabLayout;

/**
 * Looks up six views under source and stores them into WelfareActivity's fields. Clicks on the
 * four LinearLayout rows go to target.onViewClicked. The view_* fields keep those rows so unbind
 * can detach their listeners after the activity's own fields are nulled.
 */
public class WelfareActivity_ViewBinding implements Unbinder {
  private WelfareActivity target;

  private View view_edit_message_ll;

  private View view_cache_address_ll;

  private View view_last_push_message_tv;

  private View view_ll_my;

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target) {
    // Ids are resolved from the window's decor view, so this must run after the content view is
    // set; ButterKnife throws if a required id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;
    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // One lookup serves both the field and the click handler: findRequiredView fetches the view,
    // castView checks its type, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cache_address_ll, "field 'cacheAddressLl' and method 'onViewClicked'");
    target.cacheAddressLl = Utils.castView(view, R.id.cache_address_ll, "field 'cacheAddressLl'", LinearLayout.class);
    view_cache_address_ll = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been dispatched, so a double tap calls onViewClicked once. All four rows share this
    // handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_push_message_tv, "field 'lastPushMessageTv' and method 'onViewClicked'");
    target.lastPushMessageTv = Utils.castView(view, R.id.last_push_message_tv, "field 'lastPushMessageTv'", LinearLayout.class);
    view_last_push_message_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_message_ll, "field 'editMessageLl' and method 'onViewClicked'");
    target.editMessageLl = Utils.castView(view, R.id.edit_message_ll, "field 'editMessageLl'", LinearLayout.class);
    view_edit_message_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'll_my' and method 'onViewClicked'");
    target.ll_my = Utils.castView(view, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    view_ll_my = view;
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
    // Copying target to a local lets this.target be cleared before the fields, so any later unbind
    // call throws while this one can still finish.
    WelfareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.cacheAddressLl = null;
    target.lastPushMessageTv = null;
    target.editMessageLl = null;
    target.ll_my = null;

    // Listeners are removed through the views kept in the view_* fields, since the target's own
    // references were nulled just above.
    view_edit_message_ll.setOnClickListener(null);
    view_edit_message_ll = null;

    view_cache_address_ll.setOnClickListener(null);
    view_cache_address_ll = null;

    view_last_push_message_tv.setOnClickListener(null);
    view_last_push_message_tv = null;

    view_ll_my.setOnClickListener(null);
    view_ll_my = null;
  }
}
