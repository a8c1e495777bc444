/*
 * Fills the image row holder's view fields from its layout, and clears them again later. The
 * constructor finds each required view under source by id, casts it to the field's type and stores
 * it on the holder. The holder stays in target until unbind nulls those fields, so each binding
 * supports one unbind.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class BigRoomFirstGradleAdapter$SuggestFirstGradleImageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Null after unbind, which is how a second unbind call is detected.
   */
  private BigRoomFirstGradleAdapter.SuggestFirstGradleImageViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException if the id is not found
   * under source or the view has another type. The quoted field name goes into that message. The
   * lookups run in order, so a throw partway leaves the earlier fields set.
   */
  @UiThread
  public BigRoomFirstGradleAdapter$SuggestFirstGradleImageViewHolder_ViewBinding(BigRoomFirstGradleAdapter.SuggestFirstGradleImageViewHolder target,
      View source) {
    this.target = target;

    target.acceptTime = Utils.findRequiredViewAsType(source, R.id.accept_time, "field 'acceptTime'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", SuperButton.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    // imageShowRc is the view that only this holder kind binds: the horizontal strip that the
    // adapter fills with the bean's images.
    target.imageShowRc = Utils.findRequiredViewAsType(source, R.id.image_show_rc, "field 'imageShowRc'", RecyclerView.class);
    target.messageSet = Utils.findRequiredViewAsType(source, R.id.message_set, "field 'messageSet'", TextView.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
    target.message_address_second_rc = Utils.findRequiredViewAsType(source, R.id.message_address_second_rc, "field 'message_address_second_rc'", RecyclerView.class);
    target.openOtherTv = Utils.findRequiredViewAsType(source, R.id.open_other_tv, "field 'openOtherTv'", TextView.class);
    target.openOtherIv = Utils.findRequiredViewAsType(source, R.id.open_other_iv, "field 'openOtherIv'", ImageView.class);
    target.openOtherRl = Utils.findRequiredViewAsType(source, R.id.open_other_rl, "field 'openOtherRl'", RelativeLayout.class);
  }

  /**
   * Nulls every field the constructor set, so the holder no longer references the views.
   * Overriding methods must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    BigRoomFirstGradleAdapter.SuggestFirstGradleImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call reaches the exception above instead
    // of running the clearing again.
    this.target = null;

    target.acceptTime = null;
    target.itemImage = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemReply = null;
    target.itemContent = null;
    target.imageShowRc = null;
    target.messageSet = null;
    target.itemMainInfo = null;
    target.message_address_second_rc = null;
    target.openOtherTv = null;
    target.openOtherIv = null;
    target.openOtherRl = null;
  }
}
