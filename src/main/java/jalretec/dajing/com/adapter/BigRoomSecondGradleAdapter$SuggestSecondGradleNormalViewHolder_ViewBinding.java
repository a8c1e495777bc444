/*
 * Binds the views of one text-only reply row to its view holder and clears them later. Each id is
 * looked up in the inflated row and cast to the field's type, and a missing or mistyped view makes
 * construction throw. unbind() nulls the same fields and may be called only once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class BigRoomSecondGradleAdapter$SuggestSecondGradleNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. null after unbind(), which lets a second unbind() be detected.
   */
  private BigRoomSecondGradleAdapter.SuggestSecondGradleNormalViewHolder target;

  /**
   * Must run on the UI thread, with source being the inflated row layout for this holder.
   */
  @UiThread
  public BigRoomSecondGradleAdapter$SuggestSecondGradleNormalViewHolder_ViewBinding(
      BigRoomSecondGradleAdapter.SuggestSecondGradleNormalViewHolder target, View source) {
    this.target = target;

    target.itemTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'itemTmp'", SuperButton.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    // itemContent is the only field that sets this row type apart from the image and voice rows,
    // and it receives the reply text.
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemStarNum = Utils.findRequiredViewAsType(source, R.id.item_star_num, "field 'itemStarNum'", TextView.class);
    target.itemStar = Utils.findRequiredViewAsType(source, R.id.item_star, "field 'itemStar'", ImageView.class);
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", ImageView.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigRoomSecondGradleAdapter.SuggestSecondGradleNormalViewHolder target = this.target;
    // A repeated call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked spent before clearing, while the local copy keeps the holder reachable for the loop
    // below.
    this.target = null;

    // Nulls every field that the constructor set, so the holder no longer refers to the row's
    // views.
    target.itemTmp = null;
    target.itemName1 = null;
    target.itemName2 = null;
    target.itemContent = null;
    target.itemTime = null;
    target.itemStarNum = null;
    target.itemStar = null;
    target.itemReply = null;
    target.itemMainInfo = null;
  }
}
