/*
 * Wires the views of an audio row into the fields of
 * BigRoomFirstGradleAdapter2.SuggestFirstGradleNormalViewHolder, and is the ButterKnife Unbinder
 * that releases them again. ButterKnife.bind in the holder's constructor creates this object with
 * the holder and its item view. The constructor looks up each id inside that view, and unbind
 * clears the same fields. Besides the header and reply views shared with the other row kinds, it
 * binds the play button, seek bar, time labels and audio panel. The holder's animation and timer
 * are not views, so neither half touches them.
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

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class BigRoomFirstGradleAdapter2$SuggestFirstGradleNormalViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder. unbind nulls it, and that null is what marks the bindings as cleared.
     */
    private BigRoomFirstGradleAdapter2.SuggestFirstGradleNormalViewHolder target;

    @UiThread
    public BigRoomFirstGradleAdapter2$SuggestFirstGradleNormalViewHolder_ViewBinding(BigRoomFirstGradleAdapter2.SuggestFirstGradleNormalViewHolder target, View source) {
        this.target = target;

        // Each lookup searches only below source and checks the view's type. A missing id throws
        // IllegalStateException naming the field in the quoted description, so a layout without
        // any of these ids fails when the holder is created.
        target.acceptTime = Utils.findRequiredViewAsType(source, R.id.accept_time, "field 'acceptTime'", TextView.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.messageSet = Utils.findRequiredViewAsType(source, R.id.message_set, "field 'messageSet'", TextView.class);
        target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
        target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", SuperButton.class);
        target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
        // audioPlayStatus is the view the adapter swaps between the stop icon and the play
        // animation. seekBar carries the row's bean as its tag during playback.
        target.audioPlayStatus = Utils.findRequiredViewAsType(source, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
        target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
        target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
        target.audioShowRl = Utils.findRequiredViewAsType(source, R.id.audio_show_rl, "field 'audioShowRl'", RelativeLayout.class);
        target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
        target.message_address_second_rc = Utils.findRequiredViewAsType(source, R.id.message_address_second_rc, "field 'message_address_second_rc'", RecyclerView.class);
        target.openOtherTv = Utils.findRequiredViewAsType(source, R.id.open_other_tv, "field 'openOtherTv'", TextView.class);
        target.openOtherIv = Utils.findRequiredViewAsType(source, R.id.open_other_iv, "field 'openOtherIv'", ImageView.class);
        target.openOtherRl = Utils.findRequiredViewAsType(source, R.id.open_other_rl, "field 'openOtherRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigRoomFirstGradleAdapter2.SuggestFirstGradleNormalViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the holder's references to the row's views. animationDrawable
        // and mTimerTask stay as they are.
        target.acceptTime = null;
        target.itemImage = null;
        target.itemName = null;
        target.messageSet = null;
        target.itemAddress = null;
        target.itemReply = null;
        target.itemContent = null;
        target.audioPlayStatus = null;
        target.audioNameTime = null;
        target.seekBar = null;
        target.audioStartTime = null;
        target.audioEndTime = null;
        target.audioShowRl = null;
        target.itemMainInfo = null;
        target.message_address_second_rc = null;
        target.openOtherTv = null;
        target.openOtherIv = null;
        target.openOtherRl = null;
    }
}
