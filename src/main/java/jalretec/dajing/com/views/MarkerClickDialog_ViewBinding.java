/*
 * Connects MarkerClickDialog's annotated fields and its share click handler to views found in the
 * dialog's window, and undoes that on unbind. Every lookup is required, so a layout lacking one of
 * these ids fails at bind time with a message naming the field. The share view is kept here so
 * unbind can detach its listener.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class MarkerClickDialog_ViewBinding implements Unbinder {
  private MarkerClickDialog target;

  private View imageShareView;

  @UiThread
  public MarkerClickDialog_ViewBinding(MarkerClickDialog target) {
    // Binding from the dialog alone searches its decor view, so the content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkerClickDialog_ViewBinding(final MarkerClickDialog target, View source) {
    this.target = target;

    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.patrolTime = Utils.findRequiredViewAsType(source, R.id.patrol_time, "field 'patrolTime'", TextView.class);
    target.sorceInfoList = Utils.findRequiredViewAsType(source, R.id.sorce_info_list, "field 'sorceInfoList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'onViewClicked'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", TextView.class);
    imageShareView = view;
    // The debouncing listener ignores a tap arriving right after the previous one, which limits
    // duplicate share requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.roolView = Utils.findRequiredViewAsType(source, R.id.rool_view, "field 'roolView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkerClickDialog target = this.target;
    // Unbinding twice throws; the target reference is cleared first, so the fields are nulled only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView5 = null;
    target.patrolTime = null;
    target.sorceInfoList = null;
    target.imageShare = null;
    target.roolView = null;

    imageShareView.setOnClickListener(null);
    imageShareView = null;
  }
}
