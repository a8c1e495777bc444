/*
 * Connects the views of an AddPatrolPointTaskActivity layout to that activity's fields and sends
 * clicks on nineteen of them to its single onViewClicked method. The constructor looks up each id
 * under a root view, checks its widget type and stores it into the activity. For each clickable
 * view it also keeps the view in a field here and attaches a debouncing listener. unbind reverses
 * this: it nulls every activity field, detaches each listener and forgets the stored views, and it
 * may be called only once per binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class AddPatrolPointTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is non-null from construction until unbind, and
   * its null value is how unbind detects a second call.
   */
  private AddPatrolPointTaskActivity target;

  /**
   * Each of the nineteen View fields from here down holds a clickable view only so unbind can
   * later remove its listener. All of them stay set for the whole life of the binding.
   */
  private View ll_timeView;

  private View tv_okView;

  private View tv_tianView;

  private View iv_rb1View;

  private View iv_rb2View;

  private View iv_rb3View;

  private View iv_rb4View;

  private View tv_addxcView;

  private View tv_addxcyView;

  private View tv_addxcxView;

  private View tv_mytaskView;

  private View tv_taskupdataView;

  private View tv_addxcy_leaderView;

  private View pause_recordView;

  private View resume_recordView;

  private View clear_xcdView;

  private View clear_xcyView;

  private View clear_xcy_leaderView;

  private View clear_xcxView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window. The
   * layout must already be set, or the required lookups below fail.
   */
  @UiThread
  public AddPatrolPointTaskActivity_ViewBinding(AddPatrolPointTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or bound to a different widget class, aborts with an exception
   * whose message names the field. Fields assigned before that point stay assigned on the
   * activity.
   */
  @UiThread
  public AddPatrolPointTaskActivity_ViewBinding(AddPatrolPointTaskActivity target, View source) {
    this.target = target;

    View view;
    // A view that also gets a listener is fetched untyped first, because the plain View is what
    // gets stored for unbind. It is then cast separately for the activity field.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onViewClicked'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    ll_timeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread. As a result, a fast double tap on any bound view reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method with the tapped view, so the activity
        // must tell the views apart by id. Adding a click target here also needs a matching branch
        // there.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are fetched and cast in one call and are not kept here, since
    // unbind only needs to null the activity field.
    target.timey = Utils.findRequiredViewAsType(source, R.id.timey, "field 'timey'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    target.tv_xcy = Utils.findRequiredViewAsType(source, R.id.tv_xcy, "field 'tv_xcy'", TextView.class);
    target.tv_xcsx = Utils.findRequiredViewAsType(source, R.id.tv_xcsx, "field 'tv_xcsx'", TextView.class);
    target.tv_xcs = Utils.findRequiredViewAsType(source, R.id.tv_xcs, "field 'tv_xcs'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // back is a SuperTextView, so changing its layout element to another widget class makes this
    // cast fail when binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    // tv_title and tv_content are bound as EditText despite the tv_ prefix. The field types
    // declared in the activity must match these classes.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tv_okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_ci = Utils.findRequiredViewAsType(source, R.id.et_ci, "field 'et_ci'", EditText.class);
    target.et_tian = Utils.findRequiredViewAsType(source, R.id.et_tian, "field 'et_tian'", EditText.class);
    target.time_recycler = Utils.findRequiredViewAsType(source, R.id.time_recycler, "field 'time_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tian, "field 'tv_tian' and method 'onViewClicked'");
    target.tv_tian = Utils.castView(view, R.id.tv_tian, "field 'tv_tian'", TextView.class);
    tv_tianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four iv_rb images share the same handler, and onViewClicked learns which one was tapped
    // from the view's id.
    view = Utils.findRequiredView(source, R.id.iv_rb1, "field 'iv_rb1' and method 'onViewClicked'");
    target.iv_rb1 = Utils.castView(view, R.id.iv_rb1, "field 'iv_rb1'", ImageView.class);
    iv_rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rb2, "field 'iv_rb2' and method 'onViewClicked'");
    target.iv_rb2 = Utils.castView(view, R.id.iv_rb2, "field 'iv_rb2'", ImageView.class);
    iv_rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rb3, "field 'iv_rb3' and method 'onViewClicked'");
    target.iv_rb3 = Utils.castView(view, R.id.iv_rb3, "field 'iv_rb3'", ImageView.class);
    iv_rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rb4, "field 'iv_rb4' and method 'onViewClicked'");
    target.iv_rb4 = Utils.castView(view, R.id.iv_rb4, "field 'iv_rb4'", ImageView.class);
    iv_rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_rblist = Utils.findRequiredViewAsType(source, R.id.ll_rblist, "field 'll_rblist'", LinearLayout.class);
    // item_cb is searched in source at bind time, so it must exist in the layout itself, not only
    // inside items a RecyclerView creates later.
    target.item_cb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'item_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_addxc, "field 'tv_addxc' and method 'onViewClicked'");
    target.tv_addxc = Utils.castView(view, R.id.tv_addxc, "field 'tv_addxc'", TextView.class);
    tv_addxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addxcy, "field 'tv_addxcy' and method 'onViewClicked'");
    target.tv_addxcy = Utils.castView(view, R.id.tv_addxcy, "field 'tv_addxcy'", TextView.class);
    tv_addxcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addxcx, "field 'tv_addxcx' and method 'onViewClicked'");
    target.tv_addxcx = Utils.castView(view, R.id.tv_addxcx, "field 'tv_addxcx'", TextView.class);
    tv_addxcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ok_modify, like ll_rblist, ll_leader and ll_my_task, is a container bound without a
    // listener.
    target.ok_modify = Utils.findRequiredViewAsType(source, R.id.ok_modify, "field 'ok_modify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mytask, "field 'tv_mytask' and method 'onViewClicked'");
    target.tv_mytask = Utils.castView(view, R.id.tv_mytask, "field 'tv_mytask'", TextView.class);
    tv_mytaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taskupdata, "field 'tv_taskupdata' and method 'onViewClicked'");
    target.tv_taskupdata = Utils.castView(view, R.id.tv_taskupdata, "field 'tv_taskupdata'", TextView.class);
    tv_taskupdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These RecyclerViews get no listener here, so taps on their items never pass through
    // onViewClicked.
    target.recycler_view_xcy = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcy, "field 'recycler_view_xcy'", RecyclerView.class);
    target.recycler_view_xcx = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcx, "field 'recycler_view_xcx'", RecyclerView.class);
    target.recycler_view_xcd = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcd, "field 'recycler_view_xcd'", RecyclerView.class);
    target.recycler_view_taskinfo = Utils.findRequiredViewAsType(source, R.id.recycler_view_taskinfo, "field 'recycler_view_taskinfo'", RecyclerView.class);
    // tv_addxcy_leader follows the same pattern as tv_addxcy: it has its own stored view and
    // listener but the same handler.
    view = Utils.findRequiredView(source, R.id.tv_addxcy_leader, "field 'tv_addxcy_leader' and method 'onViewClicked'");
    target.tv_addxcy_leader = Utils.castView(view, R.id.tv_addxcy_leader, "field 'tv_addxcy_leader'", TextView.class);
    tv_addxcy_leaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_leader = Utils.findRequiredViewAsType(source, R.id.ll_leader, "field 'll_leader'", LinearLayout.class);
    target.recycler_view_xcy_leader = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcy_leader, "field 'recycler_view_xcy_leader'", RecyclerView.class);
    target.tv_xcy_leader = Utils.findRequiredViewAsType(source, R.id.tv_xcy_leader, "field 'tv_xcy_leader'", TextView.class);
    // The id is pause_record but the activity field is pauseRecord. The description string uses
    // the field name, so a lookup error mentions pauseRecord.
    view = Utils.findRequiredView(source, R.id.pause_record, "field 'pauseRecord' and method 'onViewClicked'");
    target.pauseRecord = Utils.castView(view, R.id.pause_record, "field 'pauseRecord'", TextView.class);
    pause_recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // resume_record works like pause_record: the id uses an underscore while the field is
    // resumeRecord.
    view = Utils.findRequiredView(source, R.id.resume_record, "field 'resumeRecord' and method 'onViewClicked'");
    target.resumeRecord = Utils.castView(view, R.id.resume_record, "field 'resumeRecord'", TextView.class);
    resume_recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_my_task = Utils.findRequiredViewAsType(source, R.id.ll_my_task, "field 'll_my_task'", LinearLayout.class);
    // The four clear_ images are ImageView fields, each with its own stored view for unbind.
    view = Utils.findRequiredView(source, R.id.clear_xcd, "field 'clear_xcd' and method 'onViewClicked'");
    target.clear_xcd = Utils.castView(view, R.id.clear_xcd, "field 'clear_xcd'", ImageView.class);
    clear_xcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_xcy, "field 'clear_xcy' and method 'onViewClicked'");
    target.clear_xcy = Utils.castView(view, R.id.clear_xcy, "field 'clear_xcy'", ImageView.class);
    clear_xcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_xcy_leader, "field 'clear_xcy_leader' and method 'onViewClicked'");
    target.clear_xcy_leader = Utils.castView(view, R.id.clear_xcy_leader, "field 'clear_xcy_leader'", ImageView.class);
    clear_xcy_leaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_xcx, "field 'clear_xcx' and method 'onViewClicked'");
    target.clear_xcx = Utils.castView(view, R.id.clear_xcx, "field 'clear_xcx'", ImageView.class);
    clear_xcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatrolPointTaskActivity target = this.target;
    // A second call throws IllegalStateException here instead of reaching the already-nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the guard above trips even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Activity code that runs
    // after unbind and touches these fields gets null.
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
    target.tv_addxc = null;
    target.tv_addxcy = null;
    target.tv_addxcx = null;
    target.ok_modify = null;
    target.tv_mytask = null;
    target.tv_taskupdata = null;
    target.recycler_view_xcy = null;
    target.recycler_view_xcx = null;
    target.recycler_view_xcd = null;
    target.recycler_view_taskinfo = null;
    target.tv_addxcy_leader = null;
    target.ll_leader = null;
    target.recycler_view_xcy_leader = null;
    target.tv_xcy_leader = null;
    target.pauseRecord = null;
    target.resumeRecord = null;
    target.ll_my_task = null;
    target.clear_xcd = null;
    target.clear_xcy = null;
    target.clear_xcy_leader = null;
    target.clear_xcx = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listener breaks that link from the view back to the activity, and then the stored view is
    // forgotten.
    ll_timeView.setOnClickListener(null);
    ll_timeView = null;
    tv_okView.setOnClickListener(null);
    tv_okView = null;
    tv_tianView.setOnClickListener(null);
    tv_tianView = null;
    iv_rb1View.setOnClickListener(null);
    iv_rb1View = null;
    iv_rb2View.setOnClickListener(null);
    iv_rb2View = null;
    iv_rb3View.setOnClickListener(null);
    iv_rb3View = null;
    iv_rb4View.setOnClickListener(null);
    iv_rb4View = null;
    tv_addxcView.setOnClickListener(null);
    tv_addxcView = null;
    tv_addxcyView.setOnClickListener(null);
    tv_addxcyView = null;
    tv_addxcxView.setOnClickListener(null);
    tv_addxcxView = null;
    tv_mytaskView.setOnClickListener(null);
    tv_mytaskView = null;
    tv_taskupdataView.setOnClickListener(null);
    tv_taskupdataView = null;
    tv_addxcy_leaderView.setOnClickListener(null);
    tv_addxcy_leaderView = null;
    pause_recordView.setOnClickListener(null);
    pause_recordView = null;
    resume_recordView.setOnClickListener(null);
    resume_recordView = null;
    clear_xcdView.setOnClickListener(null);
    clear_xcdView = null;
    clear_xcyView.setOnClickListener(null);
    clear_xcyView = null;
    clear_xcy_leaderView.setOnClickListener(null);
    clear_xcy_leaderView = null;
    // None of these stored views can be null here: the constructor either assigns all nineteen or
    // throws, and a throwing constructor yields no instance to unbind.
    clear_xcxView.setOnClickListener(null);
    clear_xcxView = null;
  }
}
