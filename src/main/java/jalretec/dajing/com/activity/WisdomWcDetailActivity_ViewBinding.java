/*
 * Binds the detail screen's views into fields of a WisdomWcDetailActivity and sends clicks on four
 * of them (back, showMapTv, startNaviLl, computerLineLl) to its onViewClicked. The constructor
 * looks up every view by id under a root view, casts it to its field type and stores it in the
 * target. It keeps each clickable view in its own field so unbind can detach its listener later.
 * unbind nulls every bound field and works only once per instance, so construct once after the
 * layout is set and unbind once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.BarChart;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.WcCircleProgressBar;
import jalretec.dajing.com.views.WcProgressBar;

public class WisdomWcDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings are
   * already cleared.
   */
  private WisdomWcDetailActivity target;

  /**
   * Holds the clicked view bound to back so unbind can remove its listener; the next three fields
   * do the same for showMapTv, startNaviLl and computerLineLl.
   */
  private View view2131296423;

  private View view2131298092;

  private View view2131298189;

  private View view2131296601;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the
   * activity's content after setContentView.
   */
  @UiThread
  public WisdomWcDetailActivity_ViewBinding(WisdomWcDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each ButterKnife required lookup throws IllegalStateException if the id is not found under
   * source, putting the quoted field description in the message. One missing view therefore aborts
   * the whole binding.
   */
  @UiThread
  public WisdomWcDetailActivity_ViewBinding(final WisdomWcDetailActivity target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
    target.wcImage = Utils.findRequiredViewAsType(source, R.id.wc_image, "field 'wcImage'", ImageView.class);
    // The lookup and the cast are separate steps so the uncast View can be stored for unbind and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296423 = view;
    // The debouncing listener drops taps that arrive in quick succession. All four listeners pass
    // the tapped view to the same onViewClicked, which must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wcName = Utils.findRequiredViewAsType(source, R.id.wc_name, "field 'wcName'", TextView.class);
    target.wcPeople = Utils.findRequiredViewAsType(source, R.id.wc_people, "field 'wcPeople'", TextView.class);
    target.wcAddress = Utils.findRequiredViewAsType(source, R.id.wc_address, "field 'wcAddress'", TextView.class);
    target.wcContact = Utils.findRequiredViewAsType(source, R.id.wc_contact, "field 'wcContact'", SuperButton.class);
    target.wcManLeisureSeekbar = Utils.findRequiredViewAsType(source, R.id.wc_man_leisure_seekbar, "field 'wcManLeisureSeekbar'", WcProgressBar.class);
    target.wcManLeisureNum = Utils.findRequiredViewAsType(source, R.id.wc_man_leisure_num, "field 'wcManLeisureNum'", TextView.class);
    target.wcWomanLeisureSeekbar = Utils.findRequiredViewAsType(source, R.id.wc_woman_leisure_seekbar, "field 'wcWomanLeisureSeekbar'", WcProgressBar.class);
    target.wcWomanLeisureNum = Utils.findRequiredViewAsType(source, R.id.wc_woman_leisure_num, "field 'wcWomanLeisureNum'", TextView.class);
    target.nh3Progress = Utils.findRequiredViewAsType(source, R.id.nh3_progress, "field 'nh3Progress'", WcCircleProgressBar.class);
    target.nh3Value = Utils.findRequiredViewAsType(source, R.id.nh3_value, "field 'nh3Value'", TextView.class);
    target.so2Progress = Utils.findRequiredViewAsType(source, R.id.so2_progress, "field 'so2Progress'", WcCircleProgressBar.class);
    target.so2Value = Utils.findRequiredViewAsType(source, R.id.so2_value, "field 'so2Value'", TextView.class);
    target.vocProgress = Utils.findRequiredViewAsType(source, R.id.voc_progress, "field 'vocProgress'", WcCircleProgressBar.class);
    target.vocValue = Utils.findRequiredViewAsType(source, R.id.voc_value, "field 'vocValue'", TextView.class);
    target.temperatureProgress = Utils.findRequiredViewAsType(source, R.id.temperature_progress, "field 'temperatureProgress'", WcCircleProgressBar.class);
    target.temperatureValue = Utils.findRequiredViewAsType(source, R.id.temperature_value, "field 'temperatureValue'", TextView.class);
    target.humidityProgress = Utils.findRequiredViewAsType(source, R.id.humidity_progress, "field 'humidityProgress'", WcCircleProgressBar.class);
    target.humidityValue = Utils.findRequiredViewAsType(source, R.id.humidity_value, "field 'humidityValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_map_tv, "field 'showMapTv' and method 'onViewClicked'");
    target.showMapTv = Utils.castView(view, R.id.show_map_tv, "field 'showMapTv'", TextView.class);
    view2131298092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_navi_ll, "field 'startNaviLl' and method 'onViewClicked'");
    target.startNaviLl = Utils.castView(view, R.id.start_navi_ll, "field 'startNaviLl'", LinearLayout.class);
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.computer_line_ll, "field 'computerLineLl' and method 'onViewClicked'");
    target.computerLineLl = Utils.castView(view, R.id.computer_line_ll, "field 'computerLineLl'", LinearLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fraBottomSheet = Utils.findRequiredViewAsType(source, R.id.fra_bottom_sheet, "field 'fraBottomSheet'", RelativeLayout.class);
    target.bottomSheetCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_coordinatorLayout, "field 'bottomSheetCoordinatorLayout'", CoordinatorLayout.class);
    // Only the reference is bound here; MapView's own lifecycle calls are not made by this class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.wcImageRl = Utils.findRequiredViewAsType(source, R.id.wc_image_rl, "field 'wcImageRl'", RelativeLayout.class);
  }

  /**
   * Clears this.target before anything else, so a second call reaches the null check and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    WisdomWcDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.wcImage = null;
    target.back = null;
    target.wcName = null;
    target.wcPeople = null;
    target.wcAddress = null;
    target.wcContact = null;
    target.wcManLeisureSeekbar = null;
    target.wcManLeisureNum = null;
    target.wcWomanLeisureSeekbar = null;
    target.wcWomanLeisureNum = null;
    target.nh3Progress = null;
    target.nh3Value = null;
    target.so2Progress = null;
    target.so2Value = null;
    target.vocProgress = null;
    target.vocValue = null;
    target.temperatureProgress = null;
    target.temperatureValue = null;
    target.humidityProgress = null;
    target.humidityValue = null;
    target.showMapTv = null;
    target.startNaviLl = null;
    target.computerLineLl = null;
    target.fraBottomSheet = null;
    target.bottomSheetCoordinatorLayout = null;
    target.mapView = null;
    target.relativeLayout2 = null;
    target.wcImageRl = null;

    // The anonymous listeners capture the final target parameter rather than this.target, so they
    // would still reach the activity. Setting each listener to null cuts that link.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131298092.setOnClickListener(null);
    view2131298092 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
