/*
 * Binds the map activity's views by resource id into its fields and routes clicks on three of them
 * to the activity's onViewClicked through debouncing click listeners. The constructor looks up
 * each required view, casting where needed, and keeps the clickable views in fields. unbind later
 * clears the activity's fields and detaches those listeners, and it may run only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyMapView;

public class WisdomPointMapActivity_ViewBinding implements Unbinder {
  private WisdomPointMapActivity target;

  /**
   * Kept so unbind can remove the click listener from the map_set_iv view. The two fields below
   * play the same role for multi_dis and add_dis.
   */
  private View view2131297255;

  private View view2131297345;

  private View view2131296328;

  @UiThread
  public WisdomPointMapActivity_ViewBinding(WisdomPointMapActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomPointMapActivity_ViewBinding(final WisdomPointMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the layout must contain every id below.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MyMapView.class);
    target.aroundShowRc = Utils.findRequiredViewAsType(source, R.id.around_show_rc, "field 'aroundShowRc'", RecyclerView.class);
    // One lookup serves both the field and the listener, which is why the description names both
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.map_set_iv, "field 'mapSetIv' and method 'onViewClicked'");
    target.mapSetIv = Utils.castView(view, R.id.map_set_iv, "field 'mapSetIv'", TextView.class);
    view2131297255 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched.
    // All three views share onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_dis, "field 'multiDis' and method 'onViewClicked'");
    target.multiDis = Utils.castView(view, R.id.multi_dis, "field 'multiDis'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showSearchDis = Utils.findRequiredViewAsType(source, R.id.show_search_dis, "field 'showSearchDis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_dis, "field 'addDis' and method 'onViewClicked'");
    target.addDis = Utils.castView(view, R.id.add_dis, "field 'addDis'", TextView.class);
    view2131296328 = view;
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
    WisdomPointMapActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before anything else and a second
    // call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.aroundShowRc = null;
    target.mapSetIv = null;
    target.multiDis = null;
    target.showSearchDis = null;
    target.addDis = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
