/*
 * Connects ProblemListActivity's view fields to the views in its layout and sends clicks from
 * eight of those views to its single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under the source root, casts it to the field's
 * type and stores it on the activity. For clickable views it also keeps the view in a private
 * field, so unbind can later detach the listener. Construction must happen after the activity's
 * layout is in place, and unbind may run only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class ProblemListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ProblemListActivity target;

  /**
   * Each of these fields holds a view whose click listener was set in the constructor, kept only
   * so unbind can clear that listener; views bound as plain fields need no entry here.
   */
  private View backView;
  private View travelCancelIvView;
  private View travelSaveIvView;
  private View travelAudioTvView;
  private View ivTpwzView;
  private View audioPlayStatusView;
  private View tvLocationView;
  private View tvAudioDelView;

  @UiThread
  public ProblemListActivity_ViewBinding(ProblemListActivity target) {
    // Searches the window's decor view, so the whole window hierarchy is scanned; setContentView
    // must already have run or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from the source tree; the text only feeds that message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a type change in the layout fails
    // at bind time rather than at first use.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share onViewClicked, so the handler must tell them apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call, for views that need a field but no
    // listener.
    target.rvRv = Utils.findRequiredViewAsType(source, R.id.rv_rv, "field 'rvRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.travel_cancel_iv, "field 'travelCancelIv' and method 'onViewClicked'");
    target.travelCancelIv = Utils.castView(view, R.id.travel_cancel_iv, "field 'travelCancelIv'", ImageView.class);
    travelCancelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_save_iv, "field 'travelSaveIv' and method 'onViewClicked'");
    target.travelSaveIv = Utils.castView(view, R.id.travel_save_iv, "field 'travelSaveIv'", ImageView.class);
    travelSaveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_audio_tv, "field 'travelAudioTv' and method 'onViewClicked'");
    target.travelAudioTv = Utils.castView(view, R.id.travel_audio_tv, "field 'travelAudioTv'", TextView.class);
    travelAudioTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDw = Utils.findRequiredViewAsType(source, R.id.tv_dw, "field 'tvDw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tpwz, "field 'ivTpwz' and method 'onViewClicked'");
    target.ivTpwz = Utils.castView(view, R.id.iv_tpwz, "field 'ivTpwz'", ImageView.class);
    ivTpwzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.audio_play_status, "field 'audioPlayStatus' and method 'onViewClicked'");
    target.audioPlayStatus = Utils.castView(view, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    audioPlayStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
    target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
    target.audioShowRl = Utils.findRequiredViewAsType(source, R.id.audio_show_rl, "field 'audioShowRl'", RelativeLayout.class);
    target.local_image_recyclerview = Utils.findRequiredViewAsType(source, R.id.local_image_recyclerview, "field 'local_image_recyclerview'", RecyclerView.class);
    target.is_apply = Utils.findRequiredViewAsType(source, R.id.is_apply, "field 'is_apply'", CheckBox.class);
    target.tv_problemName = Utils.findRequiredViewAsType(source, R.id.tv_problemName, "field 'tv_problemName'", TextView.class);
    target.tv_problemInfo = Utils.findRequiredViewAsType(source, R.id.tv_problemInfo, "field 'tv_problemInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_loaction' and method 'onViewClicked'");
    target.tv_loaction = Utils.castView(view, R.id.tv_location, "field 'tv_loaction'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.backgroundLayout, "field 'backgroundLayout'", NestedScrollView.class);
    // This view gets a listener but no field, so the activity can reach it only through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_audio_del, "method 'onViewClicked'");
    tvAudioDelView = view;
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
    ProblemListActivity target = this.target;
    // target is nulled just below, so a repeated unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree, so the views cannot
    // be reached through the activity after this point.
    target.back = null;
    target.rvRv = null;
    target.travelCancelIv = null;
    target.travelSaveIv = null;
    target.travelAudioTv = null;
    target.tvDw = null;
    target.ivTpwz = null;
    target.messageContent = null;
    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.audioShowRl = null;
    target.local_image_recyclerview = null;
    target.is_apply = null;
    target.tv_problemName = null;
    target.tv_problemInfo = null;
    target.tv_loaction = null;
    target.name = null;
    target.backgroundLayout = null;

    // Each listener is an anonymous class holding the activity, so clearing it removes the view's
    // path back to the activity; the kept view field is then nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    travelCancelIvView.setOnClickListener(null);
    travelCancelIvView = null;
    travelSaveIvView.setOnClickListener(null);
    travelSaveIvView = null;
    travelAudioTvView.setOnClickListener(null);
    travelAudioTvView = null;
    ivTpwzView.setOnClickListener(null);
    ivTpwzView = null;
    audioPlayStatusView.setOnClickListener(null);
    audioPlayStatusView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvAudioDelView.setOnClickListener(null);
    tvAudioDelView = null;
  }
}
