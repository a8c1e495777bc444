/*
 * Connects one audio-row holder of SuggestSecondGradleAdapter2 to the views inside its inflated
 * row, and later detaches it. The constructor finds each id under source and writes the view into
 * the matching holder field, so every field is set before the holder constructor's
 * ButterKnife.bind call returns. unbind clears those same fields and the stored target. The calls
 * must come in that order: construct once, then unbind at most once.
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

public class SuggestSecondGradleAdapter2$SuggestSecondGradleAudioViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value means the bindings are already cleared.
   */
  private SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder target;

  @UiThread
  public SuggestSecondGradleAdapter2$SuggestSecondGradleAudioViewHolder_ViewBinding(
      SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view has a different class, findRequiredViewAsType throws
    // IllegalStateException, and the quoted field description names the field in the message.
    target.itemTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'itemTmp'", SuperButton.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.playAudioAnnimor = Utils.findRequiredViewAsType(source, R.id.play_audio_annimor, "field 'playAudioAnnimor'", ImageView.class);
    target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", FrameLayout.class);
    // The field is a plain View, so the lookup needs no cast and uses findRequiredView.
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
    // The field is copied to a local before it is cleared, so the local is still there to reach
    // the holder's fields below.
    SuggestSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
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
