/*
 * Binds the PatrolInformationActivity fields to views in a layout by id, among them a
 * TextureMapView, a list and several text and image views, and clears them in unbind. The four
 * layouts ll_xuncha, ll_sl, ll_pingf and ll_xunchaid are clickable. Each gets a debouncing
 * listener that forwards the clicked view to the activity's onViewClicked, and each is kept in a
 * field so unbind can detach it. Construction fills every field or fails on the first missing or
 * mistyped view, and unbind may run only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.amap.api.maps.TextureMapView;

import jalretec.dajing.com.R;

public class PatrolInformationActivity_ViewBinding implements Unbinder {
  private PatrolInformationActivity target;

  /**
   * Stores ll_xuncha for unbind; the next three fields do the same for ll_sl, ll_pingf and
   * ll_xunchaid.
   */
  private View view2131297209;

  private View view2131297194;

  private View view2131297183;

  private View view2131297210;

  /**
   * Searches from the window decor view, so the activity's content view must be set first.
   */
  @UiThread
  public PatrolInformationActivity_ViewBinding(PatrolInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  @UiThread
  public PatrolInformationActivity_ViewBinding(final PatrolInformationActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvLic = Utils.findRequiredViewAsType(source, R.id.tv_lic, "field 'tvLic'", TextView.class);
    target.tvPingf = Utils.findRequiredViewAsType(source, R.id.tv_pingf, "field 'tvPingf'", TextView.class);
    target.tvPaim = Utils.findRequiredViewAsType(source, R.id.tv_paim, "field 'tvPaim'", TextView.class);
    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tv_riqi, "field 'tvRiqi'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvRiqix = Utils.findRequiredViewAsType(source, R.id.tv_riqix, "field 'tvRiqix'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivXuncha = Utils.findRequiredViewAsType(source, R.id.iv_xuncha, "field 'ivXuncha'", ImageView.class);
    target.tvXuncha = Utils.findRequiredViewAsType(source, R.id.tv_xuncha, "field 'tvXuncha'", TextView.class);
    // The layout is looked up as a plain View so the same object can be stored for unbind and
    // given the listener after the cast into llXuncha.
    view = Utils.findRequiredView(source, R.id.ll_xuncha, "field 'llXuncha' and method 'onViewClicked'");
    target.llXuncha = Utils.castView(view, R.id.ll_xuncha, "field 'llXuncha'", LinearLayout.class);
    view2131297209 = view;
    // Debouncing drops a repeat click that arrives before its reset is posted on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSl = Utils.findRequiredViewAsType(source, R.id.iv_sl, "field 'ivSl'", ImageView.class);
    target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sl, "field 'llSl' and method 'onViewClicked'");
    target.llSl = Utils.castView(view, R.id.ll_sl, "field 'llSl'", LinearLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPingf = Utils.findRequiredViewAsType(source, R.id.iv_pingf, "field 'ivPingf'", ImageView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pingf, "field 'llPingf' and method 'onViewClicked'");
    target.llPingf = Utils.castView(view, R.id.ll_pingf, "field 'llPingf'", LinearLayout.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llXunchaid forwards to the same onViewClicked as the other three layouts, so the activity
    // must distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_xunchaid, "field 'llXunchaid' and method 'onViewClicked'");
    target.llXunchaid = Utils.castView(view, R.id.ll_xunchaid, "field 'llXunchaid'", LinearLayout.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_wai is bound for display only and gets no listener.
    target.ll_wai = Utils.findRequiredViewAsType(source, R.id.ll_wai, "field 'll_wai'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolInformationActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views, including the map view.
    target.back = null;
    target.ivName = null;
    target.tvName = null;
    target.tvDizhi = null;
    target.tvLic = null;
    target.tvPingf = null;
    target.tvPaim = null;
    target.tvRiqi = null;
    target.mapView = null;
    target.tvRiqix = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.ivXuncha = null;
    target.tvXuncha = null;
    target.llXuncha = null;
    target.ivSl = null;
    target.tvSl = null;
    target.llSl = null;
    target.ivPingf = null;
    target.tvPingfeng = null;
    target.llPingf = null;
    target.llXunchaid = null;
    target.ll_wai = null;

    // Each stored layout has its listener removed and is then dropped, so after unbind these
    // layouts no longer forward clicks to the activity.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
