/*
 * Binds SelectedPeopleActivity's views by id and its click handler; the ButterKnife form that ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

public class SelectedPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind throw; view_back and view_enter_tv are kept only
   * so their listeners can be removed.
   */
  private SelectedPeopleActivity target;
  private View view_back;
  private View view_enter_tv;

  @UiThread
  public SelectedPeopleActivity_ViewBinding(SelectedPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedPeopleActivity_ViewBinding(final SelectedPeopleActivity target, View source) {
    this.target = target;
    View view;
    // back and enterTv both forward to onViewClicked, which tells them apart by the view passed;
    // the debounced listener ignores a second tap until clicks are re-enabled on the main thread.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_tv, "field 'enterTv' and method 'onViewClicked'");
    target.enterTv = Utils.castView(view, R.id.enter_tv, "field 'enterTv'", TextView.class);
    view_enter_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView has no handler; if the layout lacks recycler_view or it is not a RecyclerView,
    // binding fails with the quoted field description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectedPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textView = null;
    target.enterTv = null;
    target.recyclerView = null;
    // Removing both listeners drops the last references from the views back to the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_enter_tv.setOnClickListener(null);
    view_enter_tv = null;
  }
}
