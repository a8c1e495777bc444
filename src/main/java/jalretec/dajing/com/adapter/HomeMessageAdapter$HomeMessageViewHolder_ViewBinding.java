/*
 * Binds and releases the thirteen view fields of a HomeMessageAdapter row holder. The constructor
 * finds each view by id inside the source view, checks its type and stores it on the holder.
 * unbind sets the same thirteen fields back to null so the holder no longer references the views.
 * The two steps must run in that order, and each binding can be cleared only once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class HomeMessageAdapter$HomeMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a later unbind detects an
   * already-cleared binding.
   */
  private HomeMessageAdapter.HomeMessageViewHolder target;

  @UiThread
  public HomeMessageAdapter$HomeMessageViewHolder_ViewBinding(
      HomeMessageAdapter.HomeMessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the error message.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemUnitInfo = Utils.findRequiredViewAsType(source, R.id.item_unit_info, "field 'itemUnitInfo'", TextView.class);
    target.itemAttention = Utils.findRequiredViewAsType(source, R.id.item_attention, "field 'itemAttention'", SuperButton.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemContentImage = Utils.findRequiredViewAsType(source, R.id.item_content_image, "field 'itemContentImage'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.aplly_message_tv = Utils.findRequiredViewAsType(source, R.id.aplly_message_tv, "field 'aplly_message_tv'", TextView.class);
    target.is_read = Utils.findRequiredViewAsType(source, R.id.is_read, "field 'is_read'", TextView.class);
    target.playAudioAnnimor = Utils.findRequiredViewAsType(source, R.id.play_audio_annimor, "field 'playAudioAnnimor'", ImageView.class);
    target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first so the check, the clearing of this.target and the field
    // resets all act on the same holder.
    HomeMessageAdapter.HomeMessageViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemUnitInfo = null;
    target.itemAttention = null;
    target.itemTitle = null;
    target.itemContentImage = null;
    target.itemContent = null;
    target.itemTime = null;
    target.audioTime = null;
    target.aplly_message_tv = null;
    target.is_read = null;
    target.playAudioAnnimor = null;
    target.playAudio = null;
  }
}
