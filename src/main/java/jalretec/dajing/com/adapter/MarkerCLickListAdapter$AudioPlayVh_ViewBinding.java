/*
 * Connects the twelve view fields of an AudioPlayVh row holder to the views under its row view,
 * and clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type. unbind nulls the same fields and can run only once per binding.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class MarkerCLickListAdapter$AudioPlayVh_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private MarkerCLickListAdapter.AudioPlayVh target;

  @UiThread
  public MarkerCLickListAdapter$AudioPlayVh_ViewBinding(MarkerCLickListAdapter.AudioPlayVh target, View source) {
    this.target = target;

    target.patrolSorceName = Utils.findRequiredViewAsType(source, R.id.patrol_sorce_name, "field 'patrolSorceName'", TextView.class);
    target.patrolSorce = Utils.findRequiredViewAsType(source, R.id.patrol_sorce, "field 'patrolSorce'", TextView.class);
    target.audio_show_rl = Utils.findRequiredViewAsType(source, R.id.audio_show_rl, "field 'audio_show_rl'", RelativeLayout.class);
    target.patrolInfo = Utils.findRequiredViewAsType(source, R.id.patrol_info, "field 'patrolInfo'", TextView.class);
    target.patrolImage = Utils.findRequiredViewAsType(source, R.id.patrol_image, "field 'patrolImage'", RecyclerView.class);
    target.audioPlayStatus = Utils.findRequiredViewAsType(source, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
    target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
    target.vedio_recyclerview = Utils.findRequiredViewAsType(source, R.id.vedio_recyclerview, "field 'vedio_recyclerview'", RecyclerView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkerCLickListAdapter.AudioPlayVh target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as cleared from this point on.
    this.target = null;

    // Nulls the same twelve fields the constructor set, so the holder no longer refers to the
    // row's views.
    target.patrolSorceName = null;
    target.patrolSorce = null;
    target.audio_show_rl = null;
    target.patrolInfo = null;
    target.patrolImage = null;
    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.vedio_recyclerview = null;
    target.rl_video = null;
  }
}
