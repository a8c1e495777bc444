/*
 * Wires each view field of a MessagePLDetailAdapter.SpotGoodsViewHolder to its view in the row
 * layout, and later clears those fields. The constructor looks up all eleven ids under the given
 * source view and assigns them to the holder. unbind() sets the same eleven fields back to null.
 * These two lists must stay in step with the holder's @BindView fields, or a field is left unset
 * or kept alive.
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

public class MessagePLDetailAdapter$SpotGoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind() has run, which is how a second unbind is
   * detected.
   */
  private MessagePLDetailAdapter.SpotGoodsViewHolder target;

  @UiThread
  public MessagePLDetailAdapter$SpotGoodsViewHolder_ViewBinding(
      MessagePLDetailAdapter.SpotGoodsViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source, or it fails right here. The
    // quoted text only names the field in that error message.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.plContent = Utils.findRequiredViewAsType(source, R.id.pl_content, "field 'plContent'", TextView.class);
    target.audioPlayStatusSend = Utils.findRequiredViewAsType(source, R.id.audio_play_status_send, "field 'audioPlayStatusSend'", ImageView.class);
    target.audioNameTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_name_time_send, "field 'audioNameTimeSend'", TextView.class);
    target.seekBarSend = Utils.findRequiredViewAsType(source, R.id.seekBar_send, "field 'seekBarSend'", SeekBar.class);
    target.audioStartTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_start_time_send, "field 'audioStartTimeSend'", TextView.class);
    target.audioEndTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_end_time_send, "field 'audioEndTimeSend'", TextView.class);
    target.audioShowRlSend = Utils.findRequiredViewAsType(source, R.id.audio_show_rl_send, "field 'audioShowRlSend'", RelativeLayout.class);
    target.plImageRc = Utils.findRequiredViewAsType(source, R.id.pl_image_rc, "field 'plImageRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePLDetailAdapter.SpotGoodsViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object no longer keeps the
    // holder alive.
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemAddress = null;
    target.plContent = null;
    target.audioPlayStatusSend = null;
    target.audioNameTimeSend = null;
    target.seekBarSend = null;
    target.audioStartTimeSend = null;
    target.audioEndTimeSend = null;
    target.audioShowRlSend = null;
    target.plImageRc = null;
  }
}
