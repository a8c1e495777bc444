/*
 * Binds ErrorRangeDialog's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.views;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Does all binding in the constructor and undoes it in unbind(). The target and the five clickable
 * views are kept only so unbind can clear them.
 */
public class ErrorRangeDialog_ViewBinding implements Unbinder {
  private ErrorRangeDialog target;
  private View view_tv_1;
  private View view_tv_2;
  private View view_tv_3;
  private View view_tv_4;
  private View view_tv_5;

  /**
   * Searches the dialog window's decor view, so the layout must already be set on the window, or
   * the required-view lookups throw.
   */
  public ErrorRangeDialog_ViewBinding(ErrorRangeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorRangeDialog_ViewBinding(final ErrorRangeDialog target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted string names the field in that error.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.roolView = Utils.findRequiredViewAsType(source, R.id.rool_view, "field 'roolView'", ConstraintLayout.class);
    // The same ids are looked up again as plain Views to attach click handlers. All five pass the
    // clicked view to the one onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
    view_tv_1 = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
    view_tv_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'");
    view_tv_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onViewClicked'");
    view_tv_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onViewClicked'");
    view_tv_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.roolView = null;
    // After target is cleared, any later unbind fails the check above. The listeners are removed
    // next so the views no longer hold handlers that reference the dialog.
    target = null;
    view_tv_1.setOnClickListener(null);
    view_tv_1 = null;
    view_tv_2.setOnClickListener(null);
    view_tv_2 = null;
    view_tv_3.setOnClickListener(null);
    view_tv_3 = null;
    view_tv_4.setOnClickListener(null);
    view_tv_4 = null;
    view_tv_5.setOnClickListener(null);
    view_tv_5 = null;
  }
}
