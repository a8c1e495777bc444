/*
 * Connects a UserTravelSpotListActivity to the views of its layout. The constructor looks up nine
 * views by id under a root view and stores them in the activity's fields. Five of them get
 * debounced click listeners that all call the activity's onViewClicked. Those five views are also
 * kept in this object's own fields, so unbind can later detach their listeners. unbind may run at
 * most once, and it leaves the activity's view fields null again.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class UserTravelSpotListActivity_ViewBinding implements Unbinder {
  private UserTravelSpotListActivity target;

  private View viewAllTravelSpotTv;

  private View viewNowTravelSpotTv;

  private View viewWeekTravelSpotTv;

  private View viewSencorLimitTravelSpotTv;

  private View viewMoreTravelPreview;

  @UiThread
  public UserTravelSpotListActivity_ViewBinding(UserTravelSpotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTravelSpotListActivity_ViewBinding(final UserTravelSpotListActivity target,
      View source) {
    // Kept so unbind can clear the same activity's fields; unbind also treats a null here as
    // "already unbound".
    this.target = target;

    // A required lookup: a missing id or a view that is not a SuperTextView throws with the quoted
    // description in its message, so a layout change fails at bind time instead of leaving a null
    // field.
    target.stvPlusCompile = Utils.findRequiredViewAsType(source, R.id.stv_plus_compile, "field 'stvPlusCompile'", SuperTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.all_travel_spot_tv, "field 'allTravelSpotTv' and method 'onViewClicked'");
    target.allTravelSpotTv = Utils.castView(view, R.id.all_travel_spot_tv, "field 'allTravelSpotTv'", TextView.class);
    // Kept apart from the activity field, so unbind can still remove the listener after the
    // activity field is cleared.
    viewAllTravelSpotTv = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted to the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one activity method serves all five clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_travel_spot_tv, "field 'nowTravelSpotTv' and method 'onViewClicked'");
    target.nowTravelSpotTv = Utils.castView(view, R.id.now_travel_spot_tv, "field 'nowTravelSpotTv'", TextView.class);
    viewNowTravelSpotTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_travel_spot_tv, "field 'weekTravelSpotTv' and method 'onViewClicked'");
    target.weekTravelSpotTv = Utils.castView(view, R.id.week_travel_spot_tv, "field 'weekTravelSpotTv'", TextView.class);
    viewWeekTravelSpotTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sencor_limit_travel_spot_tv, "field 'sencorLimitTravelSpotTv' and method 'onViewClicked'");
    target.sencorLimitTravelSpotTv = Utils.castView(view, R.id.sencor_limit_travel_spot_tv, "field 'sencorLimitTravelSpotTv'", TextView.class);
    viewSencorLimitTravelSpotTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTravelRc = Utils.findRequiredViewAsType(source, R.id.user_travel_rc, "field 'userTravelRc'", RecyclerView.class);
    target.savedSpotsTitle = Utils.findRequiredViewAsType(source, R.id.tmp_tv, "field 'savedSpotsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_travel_preview, "field 'more_travel_preview' and method 'onViewClicked'");
    target.more_travel_preview = Utils.castView(view, R.id.more_travel_preview, "field 'more_travel_preview'", TextView.class);
    viewMoreTravelPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNoSaveTravelRc = Utils.findRequiredViewAsType(source, R.id.user_no_save_travel_rc, "field 'userNoSaveTravelRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelSpotListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching any
    // view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.stvPlusCompile = null;
    target.allTravelSpotTv = null;
    target.nowTravelSpotTv = null;
    target.weekTravelSpotTv = null;
    target.sencorLimitTravelSpotTv = null;
    target.userTravelRc = null;
    target.savedSpotsTitle = null;
    target.more_travel_preview = null;
    target.userNoSaveTravelRc = null;

    // Detaching drops the anonymous listener, which holds the activity, from a view that may
    // outlive it.
    viewAllTravelSpotTv.setOnClickListener(null);
    viewAllTravelSpotTv = null;
    viewNowTravelSpotTv.setOnClickListener(null);
    viewNowTravelSpotTv = null;
    viewWeekTravelSpotTv.setOnClickListener(null);
    viewWeekTravelSpotTv = null;
    viewSencorLimitTravelSpotTv.setOnClickListener(null);
    viewSencorLimitTravelSpotTv = null;
    viewMoreTravelPreview.setOnClickListener(null);
    viewMoreTravelPreview = null;
  }
}
