/*
 * Connects a PatrolInformationFragment to the views of an already inflated layout, and later
 * disconnects it. The constructor looks up each view by its resource id under source, casts it to
 * the declared widget type and writes it straight into a field of the fragment, so those fields
 * cannot be private. unbind nulls every one of those fields and drops the stored fragment. The
 * expected order is one construction after the layout is inflated, then one unbind when the views
 * go away; a second unbind throws.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.amap.api.maps.TextureMapView;

import jalretec.dajing.com.R;

public class PatrolInformationFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it also acts as the bound flag, because it is null
   * once unbind has run.
   */
  private PatrolInformationFragment target;

  /**
   * Reads the view tree, so it must run on the UI thread. If an id is missing or its view has the
   * wrong class, Butter Knife's lookup throws an IllegalStateException naming the quoted field, so
   * a layout edit that drops or retypes one of these views fails here and not later as a null
   * field.
   */
  @UiThread
  public PatrolInformationFragment_ViewBinding(PatrolInformationFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvLic = Utils.findRequiredViewAsType(source, R.id.tv_lic, "field 'tvLic'", TextView.class);
    target.tvPingf = Utils.findRequiredViewAsType(source, R.id.tv_pingf, "field 'tvPingf'", TextView.class);
    // Bound as a SuperButton and not as a TextView, so the view with this id must be a SuperButton
    // or the cast check fails.
    target.tvPaim = Utils.findRequiredViewAsType(source, R.id.tv_paim, "field 'tvPaim'", SuperButton.class);
    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tv_riqi, "field 'tvRiqi'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvRiqix = Utils.findRequiredViewAsType(source, R.id.tv_riqix, "field 'tvRiqix'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivXuncha = Utils.findRequiredViewAsType(source, R.id.iv_xuncha, "field 'ivXuncha'", ImageView.class);
    target.tvXuncha = Utils.findRequiredViewAsType(source, R.id.tv_xuncha, "field 'tvXuncha'", TextView.class);
    target.llXuncha = Utils.findRequiredViewAsType(source, R.id.ll_xuncha, "field 'llXuncha'", LinearLayout.class);
    target.ivSl = Utils.findRequiredViewAsType(source, R.id.iv_sl, "field 'ivSl'", ImageView.class);
    target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", TextView.class);
    target.llSl = Utils.findRequiredViewAsType(source, R.id.ll_sl, "field 'llSl'", LinearLayout.class);
    target.ivPingf = Utils.findRequiredViewAsType(source, R.id.iv_pingf, "field 'ivPingf'", ImageView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    target.llPingf = Utils.findRequiredViewAsType(source, R.id.ll_pingf, "field 'llPingf'", LinearLayout.class);
    target.llXunchaid = Utils.findRequiredViewAsType(source, R.id.ll_xunchaid, "field 'llXunchaid'", LinearLayout.class);
    target.ll_wai = Utils.findRequiredViewAsType(source, R.id.ll_wai, "field 'll_wai'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The field name and the id differ here: the layout id is swipeLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", LinearLayout.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolInformationFragment target = this.target;
    // Because target is read and cleared before the fields are nulled, a second call throws
    // instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads one of these fields sees null.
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
    target.tabLayout = null;
    target.mSwipeRefreshLayout = null;
    target.no_data_image = null;
    target.ll_people = null;
  }
}
