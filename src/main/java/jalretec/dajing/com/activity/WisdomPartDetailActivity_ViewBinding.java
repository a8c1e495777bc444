/*
 * Connects WisdomPartDetailActivity's fields to the views in its layout and sends clicks on five
 * of them to the activity's onViewClicked handlers, then undoes this wiring in unbind. The
 * constructor looks up each id under a root view and casts it to the field's type, failing at once
 * on a missing or mistyped view. The five clickable views are also stored here, so unbind can
 * remove their listeners after the activity's fields are cleared. Binding must happen after the
 * layout exists, and unbind may be called only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.amap.api.maps.MapView;
import com.github.chrisbanes.photoview.PhotoView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.WcProgressBar;

public class WisdomPartDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already cleared.
   */
  private WisdomPartDetailActivity target;

  /**
   * Held apart from target.back so unbind can still remove the listener after that field is
   * nulled; the four View fields below do the same for their views.
   */
  private View backView;

  private View showMapTvView;

  private View startNaviLlView;

  private View computerLineLlView;

  private View smallBtnView;

  @UiThread
  public WisdomPartDetailActivity_ViewBinding(WisdomPartDetailActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomPartDetailActivity_ViewBinding(final WisdomPartDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers need only one typed lookup. A missing id throws
    // IllegalStateException quoting the field description, and a view of another class fails the
    // cast.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.partImage = Utils.findRequiredViewAsType(source, R.id.part_image, "field 'partImage'", ImageView.class);
    target.partImageRl = Utils.findRequiredViewAsType(source, R.id.part_image_rl, "field 'partImageRl'", RelativeLayout.class);
    target.partTitle = Utils.findRequiredViewAsType(source, R.id.part_title, "field 'partTitle'", TextView.class);
    target.partName = Utils.findRequiredViewAsType(source, R.id.part_name, "field 'partName'", TextView.class);
    target.partPeople = Utils.findRequiredViewAsType(source, R.id.part_people, "field 'partPeople'", TextView.class);
    target.partAddress = Utils.findRequiredViewAsType(source, R.id.part_address, "field 'partAddress'", TextView.class);
    target.partContact = Utils.findRequiredViewAsType(source, R.id.part_contact, "field 'partContact'", SuperButton.class);
    target.partType = Utils.findRequiredViewAsType(source, R.id.part_type, "field 'partType'", SuperButton.class);
    target.chargeStandardLabel = Utils.findRequiredViewAsType(source, R.id.tmp, "field 'chargeStandardLabel'", TextView.class);
    target.chargeTypeButton = Utils.findRequiredViewAsType(source, R.id.tmp_2, "field 'chargeTypeButton'", SuperButton.class);
    target.chargingRulesTv = Utils.findRequiredViewAsType(source, R.id.charging_rules_tv, "field 'chargingRulesTv'", TextView.class);
    target.partManLeisureSeekbar = Utils.findRequiredViewAsType(source, R.id.part_man_leisure_seekbar, "field 'partManLeisureSeekbar'", WcProgressBar.class);
    target.partManLeisureNum = Utils.findRequiredViewAsType(source, R.id.part_man_leisure_num, "field 'partManLeisureNum'", TextView.class);
    target.carInfoIv = Utils.findRequiredViewAsType(source, R.id.car_info_iv, "field 'carInfoIv'", PhotoView.class);
    target.fraBottomSheet = Utils.findRequiredViewAsType(source, R.id.fra_bottom_sheet, "field 'fraBottomSheet'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing drops repeat clicks on any debounced view until the posted re-enable runs. The
    // anonymous class captures target, which keeps the activity reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back, showMapTv, startNaviLl and computerLineLl all share onViewClicked(View), which
        // must tell them apart by the passed view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_map_tv, "field 'showMapTv' and method 'onViewClicked'");
    target.showMapTv = Utils.castView(view, R.id.show_map_tv, "field 'showMapTv'", TextView.class);
    showMapTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_navi_ll, "field 'startNaviLl' and method 'onViewClicked'");
    target.startNaviLl = Utils.castView(view, R.id.start_navi_ll, "field 'startNaviLl'", LinearLayout.class);
    startNaviLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.computer_line_ll, "field 'computerLineLl' and method 'onViewClicked'");
    target.computerLineLl = Utils.castView(view, R.id.computer_line_ll, "field 'computerLineLl'", LinearLayout.class);
    computerLineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.bottomSheetCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_coordinatorLayout, "field 'bottomSheetCoordinatorLayout'", CoordinatorLayout.class);
    target.partAllNum = Utils.findRequiredViewAsType(source, R.id.part_all_num, "field 'partAllNum'", TextView.class);
    target.carInfoRl = Utils.findRequiredViewAsType(source, R.id.car_info_rl, "field 'carInfoRl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.small_btn, "field 'smallBtn' and method 'onViewClicked'");
    target.smallBtn = Utils.castView(view, R.id.small_btn, "field 'smallBtn'", TextView.class);
    smallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four, smallBtn calls the activity's no-argument onViewClicked, so the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WisdomPartDetailActivity target = this.target;
    // Reading target and then nulling it before anything else makes a repeated unbind throw here
    // instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any activity code that runs later and
    // touches them throws NullPointerException.
    target.mapView = null;
    target.partImage = null;
    target.partImageRl = null;
    target.partTitle = null;
    target.partName = null;
    target.partPeople = null;
    target.partAddress = null;
    target.partContact = null;
    target.partType = null;
    target.chargeStandardLabel = null;
    target.chargeTypeButton = null;
    target.chargingRulesTv = null;
    target.partManLeisureSeekbar = null;
    target.partManLeisureNum = null;
    target.carInfoIv = null;
    target.fraBottomSheet = null;
    target.back = null;
    target.showMapTv = null;
    target.startNaviLl = null;
    target.computerLineLl = null;
    target.relativeLayout2 = null;
    target.bottomSheetCoordinatorLayout = null;
    target.partAllNum = null;
    target.carInfoRl = null;
    target.smallBtn = null;

    // Each stored view drops its listener, so the view no longer references the activity through
    // it. The stored views are non-null because the constructor either set all five or threw.
    backView.setOnClickListener(null);
    backView = null;
    showMapTvView.setOnClickListener(null);
    showMapTvView = null;
    startNaviLlView.setOnClickListener(null);
    startNaviLlView = null;
    computerLineLlView.setOnClickListener(null);
    computerLineLlView = null;
    smallBtnView.setOnClickListener(null);
    smallBtnView = null;
  }
}
