/*
 * Binds every view field of TravelSyntheticAdapter.TravelSyntheticViewHolder by looking up its id
 * in the given source view, and clears all of them again in unbind. The constructor has to run
 * before unbind, and unbind may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class TravelSyntheticAdapter$TravelSyntheticViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are bound. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private TravelSyntheticAdapter.TravelSyntheticViewHolder target;

  @UiThread
  public TravelSyntheticAdapter$TravelSyntheticViewHolder_ViewBinding(TravelSyntheticAdapter.TravelSyntheticViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the given class; the quoted
    // field description is what appears in the error if the view is absent or of another type. The
    // ids must exist in the holder's layout, or construction fails on the first missing one.
    target.noInfoTv = Utils.findRequiredViewAsType(source, R.id.no_info_tv, "field 'noInfoTv'", TextView.class);
    target.spotTravelName = Utils.findRequiredViewAsType(source, R.id.spot_travel_name, "field 'spotTravelName'", TextView.class);
    target.travelEdit = Utils.findRequiredViewAsType(source, R.id.travel_edit, "field 'travelEdit'", ImageView.class);
    target.travelCreateTime = Utils.findRequiredViewAsType(source, R.id.travel_create_time, "field 'travelCreateTime'", TextView.class);
    target.spotName = Utils.findRequiredViewAsType(source, R.id.spot_name, "field 'spotName'", TextView.class);
    target.audioPlayStatus = Utils.findRequiredViewAsType(source, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
    target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
    target.audioShowRl = Utils.findRequiredViewAsType(source, R.id.audio_show_rl, "field 'audioShowRl'", RelativeLayout.class);
    target.vedioBgIv = Utils.findRequiredViewAsType(source, R.id.vedio_bg_iv, "field 'vedioBgIv'", ImageView.class);
    target.startVedio = Utils.findRequiredViewAsType(source, R.id.start_vedio, "field 'startVedio'", ImageView.class);
    target.image_flag = Utils.findRequiredViewAsType(source, R.id.image_flag, "field 'image_flag'", ImageView.class);
    target.videoShowFl = Utils.findRequiredViewAsType(source, R.id.video_show_fl, "field 'videoShowFl'", FrameLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.imageShowRc = Utils.findRequiredViewAsType(source, R.id.image_show_rc, "field 'imageShowRc'", RecyclerView.class);
    target.mainInfoLl = Utils.findRequiredViewAsType(source, R.id.main_info_ll, "field 'mainInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a second call
    // sees null and throws instead of clearing twice.
    TravelSyntheticAdapter.TravelSyntheticViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference releases the views from the holder; this list mirrors the assignments
    // in the constructor, so a field added there must also be cleared here.
    target.noInfoTv = null;
    target.spotTravelName = null;
    target.travelEdit = null;
    target.travelCreateTime = null;
    target.spotName = null;
    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.audioShowRl = null;
    target.vedioBgIv = null;
    target.startVedio = null;
    target.image_flag = null;
    target.videoShowFl = null;
    target.contentTv = null;
    target.imageShowRc = null;
    target.mainInfoLl = null;
  }
}
