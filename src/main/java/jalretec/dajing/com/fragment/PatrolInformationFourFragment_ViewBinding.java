/*
 * Connects PatrolInformationFourFragment's view fields to layout views by id and sends clicks on
 * the town, village and all-addresses labels and the clear-search icon to the fragment's two
 * onViewClicked methods. The constructor finds, type-checks and assigns each view. unbind clears
 * the fields and click listeners, and can run only once per binding.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class PatrolInformationFourFragment_ViewBinding implements Unbinder {
  private PatrolInformationFourFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296333;

  private View view2131296345;

  private View view2131296337;

  private View view2131296664;

  @UiThread
  public PatrolInformationFourFragment_ViewBinding(final PatrolInformationFourFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the id; castView then checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", TextView.class);
    view2131296333 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three address labels share onViewClicked(View), which chooses its branch by view id.
        target.onViewClicked(p0);
      }
    });
    // addressArea is bound without a click listener; the fragment uses it only as a label and a
    // dropdown anchor.
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_street, "field 'addressStreet' and method 'onViewClicked'");
    target.addressStreet = Utils.castView(view, R.id.address_street, "field 'addressStreet'", TextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_humilt, "field 'addressHumilt' and method 'onViewClicked'");
    target.addressHumilt = Utils.castView(view, R.id.address_humilt, "field 'addressHumilt'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.serarchEt = Utils.findRequiredViewAsType(source, R.id.serarch_et, "field 'serarchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delected_search, "field 'delectedSearch' and method 'onViewClicked'");
    target.delectedSearch = Utils.castView(view, R.id.delected_search, "field 'delectedSearch'", ImageView.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clear icon calls the no-argument overload.
        target.onViewClicked();
      }
    });
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolInformationFourFragment target = this.target;
    // The fragment's onDestroy relies on this being the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's late network callbacks detect the view is
    // gone.
    target.addressAll = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressHumilt = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.serarchEt = null;
    target.delectedSearch = null;
    target.no_data_image = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
  }
}
