/*
 * Binds NaviComputerLineDialog's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Finds each of the four views once, casts it into its field and gives it a click handler. The
 * View references kept here let unbind remove those handlers.
 */
public class NaviComputerLineDialog_ViewBinding implements Unbinder {
  private NaviComputerLineDialog target;

  private View view_no_congestion_tv;
  private View view_no_pay_tv;
  private View view_no_high_speed;
  private View view_selected_high_speed;

  @UiThread
  public NaviComputerLineDialog_ViewBinding(final NaviComputerLineDialog target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception thrown when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.no_congestion_tv, "field 'noCongestionTv' and method 'onViewClicked'");
    // castView throws, naming the field, if the view found is not a TextView.
    target.noCongestionTv = Utils.castView(view, R.id.no_congestion_tv, "field 'noCongestionTv'", TextView.class);
    view_no_congestion_tv = view;
    // All four handlers pass the clicked view to the same onViewClicked. The debouncing listener
    // ignores repeat taps until the main thread has run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_pay_tv, "field 'noPayTv' and method 'onViewClicked'");
    target.noPayTv = Utils.castView(view, R.id.no_pay_tv, "field 'noPayTv'", TextView.class);
    view_no_pay_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_high_speed, "field 'noHighSpeed' and method 'onViewClicked'");
    target.noHighSpeed = Utils.castView(view, R.id.no_high_speed, "field 'noHighSpeed'", TextView.class);
    view_no_high_speed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_high_speed, "field 'selectedHighSpeed' and method 'onViewClicked'");
    target.selectedHighSpeed = Utils.castView(view, R.id.selected_high_speed, "field 'selectedHighSpeed'", TextView.class);
    view_selected_high_speed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing, so a second call fails the
    // check instead of clearing twice.
    NaviComputerLineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCongestionTv = null;
    target.noPayTv = null;
    target.noHighSpeed = null;
    target.selectedHighSpeed = null;

    // Removing the listeners drops the views' references to handlers that call into the dialog.
    view_no_congestion_tv.setOnClickListener(null);
    view_no_congestion_tv = null;
    view_no_pay_tv.setOnClickListener(null);
    view_no_pay_tv = null;
    view_no_high_speed.setOnClickListener(null);
    view_no_high_speed = null;
    view_selected_high_speed.setOnClickListener(null);
    view_selected_high_speed = null;
  }
}
