/*
 * Connects SingleTravelPreviewActivity's annotated fields to views found by id under a source
 * view, and routes clicks on four of them to onViewClicked. Every lookup is required, so a missing
 * id or a wrong view type fails while the binding is being built. The clickable views are also
 * kept in fields so that unbind can detach their listeners. unbind nulls every target field and
 * may be called only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyVideoPlayView;

public class SingleTravelPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the binding was already released.
   */
  private SingleTravelPreviewActivity target;

  /**
   * These four fields hold the views that got click listeners, in order travel_edit,
   * audio_play_status, vedio_bg_iv, start_vedio, so unbind can remove the listeners.
   */
  private View view2131298367;

  private View view2131296396;

  private View view2131298646;

  private View view2131298196;

  @UiThread
  public SingleTravelPreviewActivity_ViewBinding(SingleTravelPreviewActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleTravelPreviewActivity_ViewBinding(final SingleTravelPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or mismatched type throws IllegalStateException, and the message uses the
    // description string to name the field.
    target.titleSt = Utils.findRequiredViewAsType(source, R.id.title_st, "field 'titleSt'", SuperTextView.class);
    target.noInfoTv = Utils.findRequiredViewAsType(source, R.id.no_info_tv, "field 'noInfoTv'", TextView.class);
    target.spotTravelName = Utils.findRequiredViewAsType(source, R.id.spot_travel_name, "field 'spotTravelName'", TextView.class);
    // Clickable views are found and cast in separate steps, so the same View reference can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.travel_edit, "field 'travelEdit' and method 'onViewClicked'");
    target.travelEdit = Utils.castView(view, R.id.travel_edit, "field 'travelEdit'", ImageView.class);
    view2131298367 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a rapid double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.travelCreateTime = Utils.findRequiredViewAsType(source, R.id.travel_create_time, "field 'travelCreateTime'", TextView.class);
    target.spotName = Utils.findRequiredViewAsType(source, R.id.spot_name, "field 'spotName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audio_play_status, "field 'audioPlayStatus' and method 'onViewClicked'");
    target.audioPlayStatus = Utils.castView(view, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vedio_bg_iv, "field 'vedio_bg_iv' and method 'onViewClicked'");
    target.vedio_bg_iv = Utils.castView(view, R.id.vedio_bg_iv, "field 'vedio_bg_iv'", ImageView.class);
    view2131298646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_vedio, "field 'start_vedio' and method 'onViewClicked'");
    target.start_vedio = Utils.castView(view, R.id.start_vedio, "field 'start_vedio'", ImageView.class);
    view2131298196 = view;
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
    target.veidoPlayer = Utils.findRequiredViewAsType(source, R.id.veido_player, "field 'veidoPlayer'", MyVideoPlayView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.imageShowRc = Utils.findRequiredViewAsType(source, R.id.image_show_rc, "field 'imageShowRc'", RecyclerView.class);
    target.mainInfoLl = Utils.findRequiredViewAsType(source, R.id.main_info_ll, "field 'mainInfoLl'", LinearLayout.class);
    target.video_show_fl = Utils.findRequiredViewAsType(source, R.id.video_show_fl, "field 'video_show_fl'", FrameLayout.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleTravelPreviewActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so it must not touch them again.
    target.titleSt = null;
    target.noInfoTv = null;
    target.spotTravelName = null;
    target.travelEdit = null;
    target.travelCreateTime = null;
    target.spotName = null;
    target.audioPlayStatus = null;
    target.vedio_bg_iv = null;
    target.start_vedio = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.audioShowRl = null;
    target.veidoPlayer = null;
    target.contentTv = null;
    target.imageShowRc = null;
    target.mainInfoLl = null;
    target.video_show_fl = null;
    target.main_view = null;

    // Detaching the listeners stops these views from calling back into the released target.
    view2131298367.setOnClickListener(null);
    view2131298367 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131298646.setOnClickListener(null);
    view2131298646 = null;
    view2131298196.setOnClickListener(null);
    view2131298196 = null;
  }
}
