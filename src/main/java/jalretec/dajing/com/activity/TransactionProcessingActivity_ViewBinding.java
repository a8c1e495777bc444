/*
 * Connects a TransactionProcessingActivity to the views in its layout. The constructor looks up
 * each view by id, casts it, stores it in the activity's fields, and routes clicks on tv_all,
 * tv_dai and tv_yi to the activity's single onViewClicked handler. It keeps its own references to
 * those three clickable views so unbind can detach their listeners later. unbind may run only
 * once; afterwards every bound field on the activity is null.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class TransactionProcessingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind clears it and uses a null value to detect a second
   * call.
   */
  private TransactionProcessingActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those fields but still needs these
   * views to remove their click listeners.
   */
  private View tvAllView;
  private View tvDaiView;
  private View tvYiView;

  @UiThread
  public TransactionProcessingActivity_ViewBinding(TransactionProcessingActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionProcessingActivity_ViewBinding(final TransactionProcessingActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    View view;
    // findRequiredView throws when the id is absent; the description string names both the field
    // and the click method so that error says what was being bound.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which receives the clicked view so it can tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dai, "field 'tvDai' and method 'onViewClicked'");
    target.tvDai = Utils.castView(view, R.id.tv_dai, "field 'tvDai'", TextView.class);
    tvDaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yi, "field 'tvYi' and method 'onViewClicked'");
    target.tvYi = Utils.castView(view, R.id.tv_yi, "field 'tvYi'", TextView.class);
    tvYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShiwu = Utils.findRequiredViewAsType(source, R.id.ll_shiwu, "field 'llShiwu'", LinearLayout.class);
    target.orderAllFragmentRv0 = Utils.findRequiredViewAsType(source, R.id.order_all_fragment_rv0, "field 'orderAllFragmentRv0'", RecyclerView.class);
    target.swipeRefreshView0 = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView0, "field 'swipeRefreshView0'", SwipeRefreshLayout.class);
    target.orderAllFragmentRv1 = Utils.findRequiredViewAsType(source, R.id.order_all_fragment_rv1, "field 'orderAllFragmentRv1'", RecyclerView.class);
    target.swipeRefreshView1 = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView1, "field 'swipeRefreshView1'", SwipeRefreshLayout.class);
    target.orderAllFragmentRv2 = Utils.findRequiredViewAsType(source, R.id.order_all_fragment_rv2, "field 'orderAllFragmentRv2'", RecyclerView.class);
    target.swipeRefreshView2 = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView2, "field 'swipeRefreshView2'", SwipeRefreshLayout.class);
    target.no_data3 = Utils.findRequiredViewAsType(source, R.id.no_data3, "field 'no_data3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionProcessingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvAll = null;
    target.tvDai = null;
    target.tvYi = null;
    target.llShiwu = null;
    target.orderAllFragmentRv0 = null;
    target.swipeRefreshView0 = null;
    target.orderAllFragmentRv1 = null;
    target.swipeRefreshView1 = null;
    target.orderAllFragmentRv2 = null;
    target.swipeRefreshView2 = null;
    target.no_data3 = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDaiView.setOnClickListener(null);
    tvDaiView = null;
    tvYiView.setOnClickListener(null);
    tvYiView = null;
  }
}
