/*
 * Binds LocationHelpActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;
import jalretec.dajing.com.views.widgets.XTabLayout;

/**
 * Fills six fields of LocationHelpActivity and gives only the back image a click listener. unbind
 * clears the fields and that single listener.
 */
public class LocationHelpActivity_ViewBinding implements Unbinder {
  private LocationHelpActivity target;

  private View view_back;

  @UiThread
  public LocationHelpActivity_ViewBinding(LocationHelpActivity target) {
    // Searches the whole window from its decor view. It needs the content view already set, or the
    // required ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public LocationHelpActivity_ViewBinding(final LocationHelpActivity target, View source) {
    this.target = target;
    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // back is found only once, and castView then checks that it is an ImageView. The field,
    // view_back and the listener therefore all refer to one view, and the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called, so the clicked view is not passed along.
        target.onViewClicked();
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.phontTypeTv = Utils.findRequiredViewAsType(source, R.id.phont_type_tv, "field 'phontTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and this.target is nulled before the fields are cleared. A
    // repeated call then hits the guard, while this call still reaches the fields through the
    // local.
    LocationHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tablayout = null;
    target.viewpager = null;
    target.back = null;
    target.view = null;
    target.phontTypeTv = null;

    view_back.setOnClickListener(null);
    view_back = null;
  }
}
