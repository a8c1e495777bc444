/*
 * Looks up each view PatrolUnderwayActivity needs by resource id inside a root view, checks it
 * against the declared widget type and stores it in the activity's field. Four views (tv_fs,
 * ll_pingf, iv_shang, iv_xia) also get click listeners that all forward to the activity's
 * onViewClicked(View). Those four views and the activity are kept here so that unbind() can null
 * every bound field and detach the listeners. The constructor must run on the UI thread after the
 * layout is set, and unbind() may run only once.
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

public class PatrolUnderwayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null afterwards, and unbind() uses that null as its
   * "already cleared" test.
   */
  private PatrolUnderwayActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; views without listeners are
   * written into the activity and not stored here.
   */
  private View tvFsView;
  private View llPingfView;
  private View ivShangView;
  private View ivXiaView;

  @UiThread
  public PatrolUnderwayActivity_ViewBinding(PatrolUnderwayActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolUnderwayActivity_ViewBinding(final PatrolUnderwayActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view is of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.ll_xc = Utils.findRequiredViewAsType(source, R.id.ll_xc, "field 'll_xc'", LinearLayout.class);
    target.ll_bontom = Utils.findRequiredViewAsType(source, R.id.ll_bontom, "field 'll_bontom'", LinearLayout.class);
    target.img_zuo = Utils.findRequiredViewAsType(source, R.id.img_zuo, "field 'img_zuo'", ImageView.class);
    target.img_you = Utils.findRequiredViewAsType(source, R.id.img_you, "field 'img_you'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.fl_recyvlerview = Utils.findRequiredViewAsType(source, R.id.fl_recyvlerview, "field 'fl_recyvlerview'", FrameLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_bontom_name = Utils.findRequiredViewAsType(source, R.id.tv_bontom_name, "field 'tv_bontom_name'", TextView.class);
    target.timeSel = Utils.findRequiredViewAsType(source, R.id.timeSel, "field 'timeSel'", LinearLayout.class);
    target.sorce_edit_rl = Utils.findRequiredViewAsType(source, R.id.sorce_edit_rl, "field 'sorce_edit_rl'", RelativeLayout.class);
    // Looked up and cast in two steps because the same View object must also be saved in tvFsView
    // for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_fs, "field 'tvFs' and method 'onViewClicked'");
    target.tvFs = Utils.castView(view, R.id.tv_fs, "field 'tvFs'", TextView.class);
    tvFsView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.testSpinner = Utils.findRequiredViewAsType(source, R.id.test_spinner, "field 'testSpinner'", Spinner.class);
    target.ivPingf = Utils.findRequiredViewAsType(source, R.id.iv_pingf, "field 'ivPingf'", ImageView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    // The local variable view is reused for each clickable view in turn; its value has already
    // been saved in the matching field.
    view = Utils.findRequiredView(source, R.id.ll_pingf, "field 'llPingf' and method 'onViewClicked'");
    target.llPingf = Utils.castView(view, R.id.ll_pingf, "field 'llPingf'", LinearLayout.class);
    llPingfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shang, "field 'ivShang' and method 'onViewClicked'");
    target.ivShang = Utils.castView(view, R.id.iv_shang, "field 'ivShang'", ImageView.class);
    ivShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xia, "field 'ivXia' and method 'onViewClicked'");
    target.ivXia = Utils.castView(view, R.id.iv_xia, "field 'ivXia'", ImageView.class);
    ivXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPstk = Utils.findRequiredViewAsType(source, R.id.ll_pstk, "field 'llPstk'", LinearLayout.class);
    target.rvPf = Utils.findRequiredViewAsType(source, R.id.rv_pf, "field 'rvPf'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolUnderwayActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() call hits the guard above.
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind() must not use
    // them.
    target.back = null;
    target.mapView = null;
    target.ll_xc = null;
    target.ll_bontom = null;
    target.img_zuo = null;
    target.img_you = null;
    target.tv_content = null;
    target.fl_recyvlerview = null;
    target.recycler_view = null;
    target.tv_bontom_name = null;
    target.timeSel = null;
    target.sorce_edit_rl = null;
    target.tvFs = null;
    target.testSpinner = null;
    target.ivPingf = null;
    target.tvPingfeng = null;
    target.llPingf = null;
    target.ivShang = null;
    target.ivXia = null;
    target.llPstk = null;
    target.rvPf = null;

    // The listeners capture the activity, so detaching them stops these views from keeping it
    // reachable.
    tvFsView.setOnClickListener(null);
    tvFsView = null;
    llPingfView.setOnClickListener(null);
    llPingfView = null;
    ivShangView.setOnClickListener(null);
    ivShangView = null;
    ivXiaView.setOnClickListener(null);
    ivXiaView = null;
  }
}
