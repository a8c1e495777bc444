/*
 * Connects a NaviInputPointActivity to the views of its layout. The constructor looks up each view
 * by its R.id, casts it to the field's type and stores it in the activity. For each clickable view
 * it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked(View) handler. Each clickable view is also kept in one of the private view fields,
 * so that unbind() can later detach its listener. Binding must happen after the activity's content
 * view is set, and unbind() undoes it exactly once; a second call throws.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyMapView;

public class NaviInputPointActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind(), which treats a
   * null value as a sign that it was already called.
   */
  private NaviInputPointActivity target;

  /**
   * Each of these view fields holds one clickable view found in the constructor. They are kept
   * only so unbind() can remove that view's click listener and drop the reference, and nothing
   * else reads them.
   */
  private View view2131296819;

  private View view2131296556;

  private View view2131296331;

  private View view2131297246;

  private View view2131296420;

  private View view2131297350;

  private View view2131296807;

  private View view2131296353;

  private View view2131296575;

  private View view2131298190;

  private View view2131297356;

  private View view2131297357;

  private View view2131297358;

  private View view2131296576;

  private View view2131296602;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's window can be
   * found. If this runs before setContentView, the required lookups find nothing and throw.
   */
  @UiThread
  public NaviInputPointActivity_ViewBinding(NaviInputPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in the order listed below. Every lookup is required, so the first id missing
   * from the layout throws an IllegalStateException and leaves the activity only partly bound.
   * Every listener is the same kind: any click, whatever the view, ends in target.onViewClicked,
   * which tells the views apart by id.
   */
  @UiThread
  public NaviInputPointActivity_ViewBinding(final NaviInputPointActivity target, View source) {
    this.target = target;

    // Reused temporary for the views that get a listener. Each is first found as a plain View so
    // the listener can be set on it, then cast for the typed field.
    View view;
    // The description string only feeds the exception message Butter Knife raises when the id is
    // not found in the layout.
    view = Utils.findRequiredView(source, R.id.finsh_iv, "field 'finshIv' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so the layout and the field type
    // must agree.
    target.finshIv = Utils.castView(view, R.id.finsh_iv, "field 'finshIv'", LinearLayout.class);
    view2131296819 = view;
    // DebouncingOnClickListener drops clicks that arrive before the next frame after an accepted
    // one, so a quick double tap calls onViewClicked once. p0 is the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.startPointEt = Utils.findRequiredViewAsType(source, R.id.start_point_et, "field 'startPointEt'", EditText.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.change_point_iv, "field 'changePointIv' and method 'onViewClicked'");
    target.changePointIv = Utils.castView(view, R.id.change_point_iv, "field 'changePointIv'", ImageView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_through_iv, "field 'addThroughIv' and method 'onViewClicked'");
    target.addThroughIv = Utils.castView(view, R.id.add_through_iv, "field 'addThroughIv'", ImageView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finshPointEt = Utils.findRequiredViewAsType(source, R.id.finsh_point_et, "field 'finshPointEt'", EditText.class);
    target.pointRl = Utils.findRequiredViewAsType(source, R.id.point_rl, "field 'pointRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_line_navi_tv, "field 'mainLineNaviTv' and method 'onViewClicked'");
    target.mainLineNaviTv = Utils.castView(view, R.id.main_line_navi_tv, "field 'mainLineNaviTv'", TextView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_gohome_tv, "field 'autoGohomeTv' and method 'onViewClicked'");
    target.autoGohomeTv = Utils.castView(view, R.id.auto_gohome_tv, "field 'autoGohomeTv'", TextView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_loc_tv, "field 'myLocTv' and method 'onViewClicked'");
    target.myLocTv = Utils.castView(view, R.id.my_loc_tv, "field 'myLocTv'", TextView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favior_point_tv, "field 'faviorPointTv' and method 'onViewClicked'");
    target.faviorPointTv = Utils.castView(view, R.id.favior_point_tv, "field 'faviorPointTv'", TextView.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_area_tourism_tv, "field 'allAreaTourismTv' and method 'onViewClicked'");
    target.allAreaTourismTv = Utils.castView(view, R.id.all_area_tourism_tv, "field 'allAreaTourismTv'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNaviRecord = Utils.findRequiredViewAsType(source, R.id.user_navi_record, "field 'userNaviRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clean_navi_record_tv, "field 'cleanNaviRecordTv' and method 'onViewClicked'");
    target.cleanNaviRecordTv = Utils.castView(view, R.id.clean_navi_record_tv, "field 'cleanNaviRecordTv'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_navi_tv, "field 'start_navi_tv' and method 'onViewClicked'");
    target.start_navi_tv = Utils.castView(view, R.id.start_navi_tv, "field 'start_navi_tv'", TextView.class);
    view2131298190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherView = Utils.findRequiredViewAsType(source, R.id.other_view, "field 'otherView'", LinearLayout.class);
    // The layout's navi_view must be a MyMapView or a subclass of it, or this cast throws.
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", MyMapView.class);
    // The three navi mode views share the same handler as every other view. Which mode was picked
    // is decided only by the id check in onViewClicked.
    view = Utils.findRequiredView(source, R.id.navi_mode_1, "field 'naviMode1' and method 'onViewClicked'");
    target.naviMode1 = Utils.castView(view, R.id.navi_mode_1, "field 'naviMode1'", SuperTextView.class);
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_mode_2, "field 'naviMode2' and method 'onViewClicked'");
    target.naviMode2 = Utils.castView(view, R.id.navi_mode_2, "field 'naviMode2'", SuperTextView.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_mode_3, "field 'naviMode3' and method 'onViewClicked'");
    target.naviMode3 = Utils.castView(view, R.id.navi_mode_3, "field 'naviMode3'", SuperTextView.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showNaviRl = Utils.findRequiredViewAsType(source, R.id.show_navi_rl, "field 'showNaviRl'", RelativeLayout.class);
    target.way_point_rc = Utils.findRequiredViewAsType(source, R.id.way_point_rc, "field 'way_point_rc'", RecyclerView.class);
    target.user_search_record = Utils.findRequiredViewAsType(source, R.id.user_search_record, "field 'user_search_record'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clean_search_record_tv, "field 'clean_search_record_tv' and method 'onViewClicked'");
    target.clean_search_record_tv = Utils.castView(view, R.id.clean_search_record_tv, "field 'clean_search_record_tv'", TextView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.computer_line_set_tv, "field 'computer_line_set_tv' and method 'onViewClicked'");
    target.computer_line_set_tv = Utils.castView(view, R.id.computer_line_set_tv, "field 'computer_line_set_tv'", TextView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.show_search_record_rc = Utils.findRequiredViewAsType(source, R.id.show_search_record_rc, "field 'show_search_record_rc'", LinearLayout.class);
    target.show_navi_rc = Utils.findRequiredViewAsType(source, R.id.show_navi_rc, "field 'show_navi_rc'", LinearLayout.class);
    // This is the last lookup. Once it succeeds, every field that unbind() clears has been set.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears it before any other work. A second call then fails fast with the
    // exception below instead of clearing fields again.
    NaviInputPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views, so they are not
    // reached through the activity after unbinding.
    target.finshIv = null;
    target.startPointEt = null;
    target.rl1 = null;
    target.changePointIv = null;
    target.addThroughIv = null;
    target.finshPointEt = null;
    target.pointRl = null;
    target.mainLineNaviTv = null;
    target.autoGohomeTv = null;
    target.myLocTv = null;
    target.faviorPointTv = null;
    target.allAreaTourismTv = null;
    target.userNaviRecord = null;
    target.cleanNaviRecordTv = null;
    target.start_navi_tv = null;
    target.otherView = null;
    target.mAMapNaviView = null;
    target.naviMode1 = null;
    target.naviMode2 = null;
    target.naviMode3 = null;
    target.showNaviRl = null;
    target.way_point_rc = null;
    target.user_search_record = null;
    target.clean_search_record_tv = null;
    target.computer_line_set_tv = null;
    target.show_search_record_rc = null;
    target.show_navi_rc = null;
    target.scroll_view = null;

    // Each anonymous listener holds the final target parameter. Removing the listeners breaks that
    // link from the views back to the activity, which would otherwise stay reachable for as long
    // as the views are.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131298190.setOnClickListener(null);
    view2131298190 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
