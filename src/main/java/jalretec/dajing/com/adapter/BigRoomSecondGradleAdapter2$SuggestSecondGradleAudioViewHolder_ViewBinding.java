/*
 * Connects the audio row holder's view fields to views inside its row and later clears them. The
 * constructor looks up each id under the given source view and stores the result in the matching
 * holder field. unbind undoes this by nulling the same fields. The stored holder reference doubles
 * as the bound flag: it is non-null from construction until the first unbind.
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

public class BigRoomSecondGradleAdapter2$SuggestSecondGradleAudioViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
     */
    private BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder target;

    @UiThread
    public BigRoomSecondGradleAdapter2$SuggestSecondGradleAudioViewHolder_ViewBinding(BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder target, View source) {
        this.target = target;
                
        // Each lookup searches source for the id and casts the view to the given class.
        // ButterKnife throws IllegalStateException, naming the quoted field, when the id is absent
        // or the view has another type. A layout lacking any of these ids therefore fails when the
        // holder is created, not at first use.
        target.itemTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'itemTmp'", SuperButton.class);
        target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
        target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
        target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
        target.playAudioAnnimor = Utils.findRequiredViewAsType(source, R.id.play_audio_annimor, "field 'playAudioAnnimor'", ImageView.class);
        target.playAudio = Utils.findRequiredViewAsType(source, R.id.play_audio, "field 'playAudio'", FrameLayout.class);
        // Bound as a plain View, so only its presence is checked, not its type.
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
        BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
                // Nulls every field assigned in the constructor, so the holder stops referencing
                // the row's views.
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
