/*
 * Looks up views in AddPatrolPointTaskActivityBack's layout, assigns them to the activity's
 * fields, and routes clicks from ten views to the activity's single onViewClicked method. The ten
 * are the time row, tv_ok, tv_tian, four iv_rb images and three add views. Building with only the
 * activity searches the window's decor view, while building with a source view searches beneath
 * it. Each clickable view is kept in its own field so unbind can strip its listener after clearing
 * the activity's fields. unbind works once, because the target reference doubles as the bound
 * flag.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class AddPatrolPointTaskActivityBack_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call. unbind checks it to reject a
   * second release.
   */
  private AddPatrolPointTaskActivityBack target;

  /**
   * One field per clickable view. These are the only references unbind has to the three add views,
   * which get no activity field, and to the others once their activity fields are nulled.
   */
  private View view2131297198;

  private View view2131298523;

  private View view2131298580;

  private View view2131297067;

  private View view2131297068;

  private View view2131297069;

  private View view2131297070;

  private View view2131298410;

  private View view2131298409;

  private View view2131298408;

  /**
   * Searches the whole window, so the activity's layout must already be set. Otherwise every
   * required lookup below throws.
   */
  @UiThread
  public AddPatrolPointTaskActivityBack_ViewBinding(AddPatrolPointTaskActivityBack target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so each anonymous listener can call back into it. source is the root under
   * which every id is searched.
   */
  @UiThread
  public AddPatrolPointTaskActivityBack_ViewBinding(final AddPatrolPointTaskActivityBack target,
      View source) {
    this.target = target;

    View view;
    // ll_time is a LinearLayout, which shows that any view can take the click listener, not only
    // buttons or text.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onViewClicked'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws IllegalStateException when the id is missing under source or the
    // view has a different class. The quoted text appears only in that error.
    target.timey = Utils.findRequiredViewAsType(source, R.id.timey, "field 'timey'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.tv_xcy = Utils.findRequiredViewAsType(source, R.id.tv_xcy, "field 'tv_xcy'", TextView.class);
    target.tv_xcsx = Utils.findRequiredViewAsType(source, R.id.tv_xcsx, "field 'tv_xcsx'", TextView.class);
    target.tv_xcs = Utils.findRequiredViewAsType(source, R.id.tv_xcs, "field 'tv_xcs'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    // tv_ok is both an activity field and a click target. The description names both, so a missing
    // view reports every binding that needed it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131298523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_ci = Utils.findRequiredViewAsType(source, R.id.et_ci, "field 'et_ci'", EditText.class);
    target.et_tian = Utils.findRequiredViewAsType(source, R.id.et_tian, "field 'et_tian'", EditText.class);
    target.time_recycler = Utils.findRequiredViewAsType(source, R.id.time_recycler, "field 'time_recycler'", RecyclerView.class);
    // tv_tian is a clickable TextView, while et_tian above is a separate editable field. Both are
    // bound, and only the TextView gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_tian, "field 'tv_tian' and method 'onViewClicked'");
    target.tv_tian = Utils.castView(view, R.id.tv_tian, "field 'tv_tian'", TextView.class);
    view2131298580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four iv_rb images share one handler, so onViewClicked receives the tapped image itself
    // and must distinguish the four by id.
    view = Utils.findRequiredView(source, R.id.iv_rb1, "field 'iv_rb1' and method 'onViewClicked'");
    target.iv_rb1 = Utils.castView(view, R.id.iv_rb1, "field 'iv_rb1'", ImageView.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rb2, "field 'iv_rb2' and method 'onViewClicked'");
    target.iv_rb2 = Utils.castView(view, R.id.iv_rb2, "field 'iv_rb2'", ImageView.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rb3, "field 'iv_rb3' and method 'onViewClicked'");
    target.iv_rb3 = Utils.castView(view, R.id.iv_rb3, "field 'iv_rb3'", ImageView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rb4, "field 'iv_rb4' and method 'onViewClicked'");
    target.iv_rb4 = Utils.castView(view, R.id.iv_rb4, "field 'iv_rb4'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_rblist = Utils.findRequiredViewAsType(source, R.id.ll_rblist, "field 'll_rblist'", LinearLayout.class);
    target.item_cb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'item_cb'", CheckBox.class);
    // These three views are looked up only to attach a listener. The description names only the
    // method, because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_addxcy, "method 'onViewClicked'");
    view2131298410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addxcx, "method 'onViewClicked'");
    view2131298409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addxc, "method 'onViewClicked'");
    view2131298408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding on the UI thread. It must be called exactly once; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for clearing after this.target is nulled. That
    // ordering makes any reentrant or repeated call fail fast.
    AddPatrolPointTaskActivityBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer references its views after release. The
    // views themselves are left untouched.
    target.ll_time = null;
    target.timey = null;
    target.timer = null;
    target.tv_xcy = null;
    target.tv_xcsx = null;
    target.tv_xcs = null;
    target.recycler_view = null;
    target.back = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_ok = null;
    target.et_ci = null;
    target.et_tian = null;
    target.time_recycler = null;
    target.tv_tian = null;
    target.iv_rb1 = null;
    target.iv_rb2 = null;
    target.iv_rb3 = null;
    target.iv_rb4 = null;
    target.ll_rblist = null;
    target.item_cb = null;

    // Each clickable view drops its debouncing listener, which captures the activity. The stored
    // reference is then nulled, so this binding keeps nothing alive.
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131298523.setOnClickListener(null);
    view2131298523 = null;
    view2131298580.setOnClickListener(null);
    view2131298580 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131298410.setOnClickListener(null);
    view2131298410 = null;
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
    view2131298408.setOnClickListener(null);
    view2131298408 = null;
  }
}
