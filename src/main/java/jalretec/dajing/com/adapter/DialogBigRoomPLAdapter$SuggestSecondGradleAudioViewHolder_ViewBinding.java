/*
 * Connects the audio comment row holder of DialogBigRoomPLAdapter to the views of its inflated
 * layout, and later cuts those links. The constructor looks up each view by its resource id and
 * stores it in the matching holder field. unbind reverses this once only: it clears the stored
 * target first, so any later call fails.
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

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class DialogBigRoomPLAdapter$SuggestSecondGradleAudioViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind runs, and that is how a
   * repeated unbind is detected.
   */
  private DialogBigRoomPLAdapter.SuggestSecondGradleAudioViewHolder target;

  @UiThread
  public DialogBigRoomPLAdapter$SuggestSecondGradleAudioViewHolder_ViewBinding(DialogBigRoomPLAdapter.SuggestSecondGradleAudioViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be of the given class. The
    // quoted text names the field in the error raised when it is not, so a layout change that
    // drops or retypes one of these ids fails here at bind time.
    target.itemTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'itemTmp'", SuperButton.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.playAudioAnnimor = Utils.findRequiredViewAsType(source, R.id.play_audio_annimor, "field 'playAudioAnnimor'", ImageView.class);
    target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", FrameLayout.class);
    // isPlayAudio is declared as a plain View, so it is looked up without a type check.
    target.isPlayAudio = Utils.findRequiredView(source, R.id.is_play_audio, "field 'isPlayAudio'");
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemStarNum = Utils.findRequiredViewAsType(source, R.id.item_star_num, "field 'itemStarNum'", TextView.class);
    target.itemStar = Utils.findRequiredViewAsType(source, R.id.item_star, "field 'itemStar'", ImageView.class);
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", ImageView.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
    target.open_pl_dialog = Utils.findRequiredViewAsType(source, R.id.open_pl_dialog, "field 'open_pl_dialog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBigRoomPLAdapter.SuggestSecondGradleAudioViewHolder target = this.target;
    // A second unbind reaches here with a null target and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references the views once unbound. A field
    // added to the holder needs a matching line here and in the constructor.
    target.itemTmp = null;
    target.itemName1 = null;
    target.itemName2 = null;
    target.audioTime = null;
    target.playAudioAnnimor = null;
    target.playAudio = null;
    target.isPlayAudio = null;
    target.itemTime = null;
    target.itemStarNum = null;
    target.itemStar = null;
    target.itemReply = null;
    target.itemMainInfo = null;
    target.open_pl_dialog = null;
  }
}
