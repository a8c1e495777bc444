/*
 * Connects the image-row holder of SuggestFirstGradleAdapter2 to the views of one inflated row,
 * and later lets go of them. The constructor looks up each id inside the given source view, checks
 * the view's class and stores it in the holder, including the imageShowRc list that carries the
 * image strip; unbind sets the same fields back to null. ButterKnife.bind, called in the holder's
 * constructor, finds this class by its name, so the field names and view types here must match
 * those declared in the holder.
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

public class SuggestFirstGradleAdapter2$SuggestFirstGradleImageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind clears this reference, which is how a second unbind call is
   * detected.
   */
  private SuggestFirstGradleAdapter2.SuggestFirstGradleImageViewHolder target;

  @UiThread
  public SuggestFirstGradleAdapter2$SuggestFirstGradleImageViewHolder_ViewBinding(
      SuggestFirstGradleAdapter2.SuggestFirstGradleImageViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks the id, or the view has another class,
    // ButterKnife throws IllegalStateException with a message that names the field from the third
    // argument, so a row is never left half bound.
    target.acceptTime = Utils.findRequiredViewAsType(source, R.id.accept_time, "field 'acceptTime'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", SuperButton.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.imageShowRc = Utils.findRequiredViewAsType(source, R.id.image_show_rc, "field 'imageShowRc'", RecyclerView.class);
    target.messageSet = Utils.findRequiredViewAsType(source, R.id.message_set, "field 'messageSet'", TextView.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
    target.message_address_second_rc = Utils.findRequiredViewAsType(source, R.id.message_address_second_rc, "field 'message_address_second_rc'", RecyclerView.class);
    target.openOtherTv = Utils.findRequiredViewAsType(source, R.id.open_other_tv, "field 'openOtherTv'", TextView.class);
    target.openOtherIv = Utils.findRequiredViewAsType(source, R.id.open_other_iv, "field 'openOtherIv'", ImageView.class);
    target.openOtherRl = Utils.findRequiredViewAsType(source, R.id.open_other_rl, "field 'openOtherRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFirstGradleAdapter2.SuggestFirstGradleImageViewHolder target = this.target;
    // The target is read and cleared before any field is nulled, so calls must come in the order
    // bind once, then unbind once; a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These mirror the thirteen assignments in the constructor one for one.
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
