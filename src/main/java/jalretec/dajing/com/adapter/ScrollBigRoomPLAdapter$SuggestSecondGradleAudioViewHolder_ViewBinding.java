/*
 * Looks up the seven views of an audio comment row by resource id and stores them in the matching
 * fields of the holder. unbind later sets those same fields back to null. The constructor runs
 * once per holder, with source being the inflated row, and unbind may then be called once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class ScrollBigRoomPLAdapter$SuggestSecondGradleAudioViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills. unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  private ScrollBigRoomPLAdapter.SuggestSecondGradleAudioViewHolder target;

  @UiThread
  public ScrollBigRoomPLAdapter$SuggestSecondGradleAudioViewHolder_ViewBinding(ScrollBigRoomPLAdapter.SuggestSecondGradleAudioViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the requested
    // class, so the row layout must contain all seven ids.
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.playAudioAnnimor = Utils.findRequiredViewAsType(source, R.id.play_audio_annimor, "field 'playAudioAnnimor'", ImageView.class);
    target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", FrameLayout.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollBigRoomPLAdapter.SuggestSecondGradleAudioViewHolder target = this.target;
    // A second call to unbind stops here with IllegalStateException and does not touch the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.itemName1 = null;
    target.itemName2 = null;
    target.audioTime = null;
    target.playAudioAnnimor = null;
    target.playAudio = null;
    target.itemMainInfo = null;
  }
}
