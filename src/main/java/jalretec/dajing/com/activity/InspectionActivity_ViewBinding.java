/*
 * Binds InspectionActivity's view fields to views in its layout and routes clicks on three of them
 * to target.onViewClicked. The constructor looks up each required id under the root view and casts
 * it to the field's type. ButterKnife's Utils throws, quoting the field description, when an id is
 * missing or of the wrong type. unbind may be called only once: it clears the target, nulls every
 * bound field and removes the three click listeners.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.navi.AMapNaviView;

import jalretec.dajing.com.R;

public class InspectionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private InspectionActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View llXunchaView;
  private View ivSlView;
  private View llPingfView;

  @UiThread
  public InspectionActivity_ViewBinding(InspectionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionActivity_ViewBinding(final InspectionActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvLic = Utils.findRequiredViewAsType(source, R.id.tv_lic, "field 'tvLic'", TextView.class);
    target.tvPingf = Utils.findRequiredViewAsType(source, R.id.tv_pingf, "field 'tvPingf'", TextView.class);
    target.tvPaim = Utils.findRequiredViewAsType(source, R.id.tv_paim, "field 'tvPaim'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.ivXuncha = Utils.findRequiredViewAsType(source, R.id.iv_xuncha, "field 'ivXuncha'", ImageView.class);
    target.tvXuncha = Utils.findRequiredViewAsType(source, R.id.tv_xuncha, "field 'tvXuncha'", TextView.class);
    // The view is looked up once, then cast for the field and also stored for the listener
    // teardown.
    view = Utils.findRequiredView(source, R.id.ll_xuncha, "field 'llXuncha' and method 'onViewClicked'");
    target.llXuncha = Utils.castView(view, R.id.ll_xuncha, "field 'llXuncha'", LinearLayout.class);
    llXunchaView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, which tells them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sl, "field 'ivSl' and method 'onViewClicked'");
    target.ivSl = Utils.castView(view, R.id.iv_sl, "field 'ivSl'", ImageView.class);
    ivSlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", TextView.class);
    target.llSl = Utils.findRequiredViewAsType(source, R.id.ll_sl, "field 'llSl'", LinearLayout.class);
    target.ivPingf = Utils.findRequiredViewAsType(source, R.id.iv_pingf, "field 'ivPingf'", ImageView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pingf, "field 'llPingf' and method 'onViewClicked'");
    target.llPingf = Utils.castView(view, R.id.ll_pingf, "field 'llPingf'", LinearLayout.class);
    llPingfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are bound without listeners; the activity sets any behaviour for them
    // itself.
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
    target.navi_view_all = Utils.findRequiredViewAsType(source, R.id.navi_view_all, "field 'navi_view_all'", LinearLayout.class);
    target.go_navi = Utils.findRequiredViewAsType(source, R.id.go_navi, "field 'go_navi'", SuperButton.class);
    target.iv_dir = Utils.findRequiredViewAsType(source, R.id.iv_dir, "field 'iv_dir'", ImageView.class);
    target.tv_next_distance = Utils.findRequiredViewAsType(source, R.id.tv_next_distance, "field 'tv_next_distance'", TextView.class);
    target.tv_next_rout = Utils.findRequiredViewAsType(source, R.id.tv_next_rout, "field 'tv_next_rout'", TextView.class);
    target.tv_Rtime = Utils.findRequiredViewAsType(source, R.id.tv_Rtime, "field 'tv_Rtime'", TextView.class);
    target.tv_Rdistance = Utils.findRequiredViewAsType(source, R.id.tv_Rdistance, "field 'tv_Rdistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step fails the binding counts as released.
    this.target = null;

    // Nulling each field lets the activity drop its references to views after unbinding; using any
    // of them later gives a NullPointerException.
    target.back = null;
    target.ivName = null;
    target.tvName = null;
    target.tvDizhi = null;
    target.tvLic = null;
    target.tvPingf = null;
    target.tvPaim = null;
    target.mapView = null;
    target.ivXuncha = null;
    target.tvXuncha = null;
    target.llXuncha = null;
    target.ivSl = null;
    target.tvSl = null;
    target.llSl = null;
    target.ivPingf = null;
    target.tvPingfeng = null;
    target.llPingf = null;
    target.rl_user = null;
    target.mAMapNaviView = null;
    target.navi_view_all = null;
    target.go_navi = null;
    target.iv_dir = null;
    target.tv_next_distance = null;
    target.tv_next_rout = null;
    target.tv_Rtime = null;
    target.tv_Rdistance = null;

    // Removing the listeners drops the anonymous listeners' references to target held by the
    // views.
    llXunchaView.setOnClickListener(null);
    llXunchaView = null;
    ivSlView.setOnClickListener(null);
    ivSlView = null;
    llPingfView.setOnClickListener(null);
    llPingfView = null;
  }
}
