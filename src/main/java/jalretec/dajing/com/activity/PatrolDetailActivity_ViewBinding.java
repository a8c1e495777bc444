/*
 * Binds the PatrolDetailActivity fields to views in a layout by id, among them a TextureMapView, a
 * spinner and two lists, and undoes this in unbind. Four views, tv_fs, ll_pingf, iv_shang and
 * iv_xia, also get a debouncing click listener that passes the clicked view to the activity's
 * onViewClicked, so one method handles all four. Each of those views is kept in its own field so
 * unbind can remove its listener. unbind must follow construction and may run only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.amap.api.maps.TextureMapView;

import jalretec.dajing.com.R;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
  private PatrolDetailActivity target;

  /**
   * Kept only so unbind can remove the tv_fs click listener; the next three view fields do the
   * same for ll_pingf, iv_shang and iv_xia.
   */
  private View view2131298470;

  private View view2131297183;

  private View view2131297077;

  private View view2131297089;

  /**
   * Uses the window decor view as the search root, so the activity's content view must already be
   * set.
   */
  @UiThread
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDetailActivity_ViewBinding(final PatrolDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up as a plain View, cast into the field,
    // stored, and then given the listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvLic = Utils.findRequiredViewAsType(source, R.id.tv_lic, "field 'tvLic'", TextView.class);
    target.tvPingf = Utils.findRequiredViewAsType(source, R.id.tv_pingf, "field 'tvPingf'", TextView.class);
    target.tvPaim = Utils.findRequiredViewAsType(source, R.id.tv_paim, "field 'tvPaim'", TextView.class);
    target.activityTrackSearchMap = Utils.findRequiredViewAsType(source, R.id.activity_track_search_map, "field 'activityTrackSearchMap'", TextureMapView.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because the uncast
    // View is needed again for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fs, "field 'tvFs' and method 'onViewClicked'");
    target.tvFs = Utils.castView(view, R.id.tv_fs, "field 'tvFs'", TextView.class);
    view2131298470 = view;
    // The debouncing listener ignores a second click that arrives before its reset is posted on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testSpinner = Utils.findRequiredViewAsType(source, R.id.test_spinner, "field 'testSpinner'", Spinner.class);
    target.ivPingf = Utils.findRequiredViewAsType(source, R.id.iv_pingf, "field 'ivPingf'", ImageView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pingf, "field 'llPingf' and method 'onViewClicked'");
    target.llPingf = Utils.castView(view, R.id.ll_pingf, "field 'llPingf'", LinearLayout.class);
    view2131297183 = view;
    // Same handler as tv_fs; the activity must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shang, "field 'ivShang' and method 'onViewClicked'");
    target.ivShang = Utils.castView(view, R.id.iv_shang, "field 'ivShang'", ImageView.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xia, "field 'ivXia' and method 'onViewClicked'");
    target.ivXia = Utils.castView(view, R.id.iv_xia, "field 'ivXia'", ImageView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only displayed and get no listener.
    target.rvPf = Utils.findRequiredViewAsType(source, R.id.rv_pf, "field 'rvPf'", RecyclerView.class);
    target.llPstk = Utils.findRequiredViewAsType(source, R.id.ll_pstk, "field 'llPstk'", LinearLayout.class);
    target.img_zuo = Utils.findRequiredViewAsType(source, R.id.img_zuo, "field 'img_zuo'", ImageView.class);
    target.img_you = Utils.findRequiredViewAsType(source, R.id.img_you, "field 'img_you'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.fl_recyvlerview = Utils.findRequiredViewAsType(source, R.id.fl_recyvlerview, "field 'fl_recyvlerview'", FrameLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.sorceEditRl = Utils.findRequiredViewAsType(source, R.id.sorce_edit_rl, "field 'sorceEditRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolDetailActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity release its views after unbind.
    target.back = null;
    target.ivName = null;
    target.tvName = null;
    target.tvDizhi = null;
    target.tvLic = null;
    target.tvPingf = null;
    target.tvPaim = null;
    target.activityTrackSearchMap = null;
    target.tvFs = null;
    target.testSpinner = null;
    target.ivPingf = null;
    target.tvPingfeng = null;
    target.llPingf = null;
    target.ivShang = null;
    target.ivXia = null;
    target.rvPf = null;
    target.llPstk = null;
    target.img_zuo = null;
    target.img_you = null;
    target.tv_content = null;
    target.recycler_view = null;
    target.fl_recyvlerview = null;
    target.ll_bottom = null;
    target.sorceEditRl = null;

    // Each stored view loses its listener before being dropped, so clicks no longer reach
    // onViewClicked. These fields are set only in the two-argument constructor, which the
    // one-argument constructor also runs.
    view2131298470.setOnClickListener(null);
    view2131298470 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
