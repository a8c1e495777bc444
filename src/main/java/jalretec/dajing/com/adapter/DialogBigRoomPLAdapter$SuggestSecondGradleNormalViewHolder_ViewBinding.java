/*
 * Connects the text comment row holder of DialogBigRoomPLAdapter to the views of its layout and
 * later releases them. Each field is filled by id with a class check in the constructor. unbind
 * clears the stored target before nulling the fields, so it works once only.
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

public class DialogBigRoomPLAdapter$SuggestSecondGradleNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null after unbind.
   */
  private DialogBigRoomPLAdapter.SuggestSecondGradleNormalViewHolder target;

  @UiThread
  public DialogBigRoomPLAdapter$SuggestSecondGradleNormalViewHolder_ViewBinding(
      DialogBigRoomPLAdapter.SuggestSecondGradleNormalViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an error naming the quoted field.
    // The layout the adapter inflates for type 1 rows, item_bigroom_secondgradle_mode_1, must
    // therefore keep all ten ids.
    target.itemTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'itemTmp'", SuperButton.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    // itemContent holds the comment text that onBindViewHolder writes for this row type.
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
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
    DialogBigRoomPLAdapter.SuggestSecondGradleNormalViewHolder target = this.target;
    // Throws on a repeated unbind rather than touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view after
    // unbinding.
    target.itemTmp = null;
    target.itemName1 = null;
    target.itemName2 = null;
    target.itemContent = null;
    target.itemTime = null;
    target.itemStarNum = null;
    target.itemStar = null;
    target.itemReply = null;
    target.itemMainInfo = null;
    target.open_pl_dialog = null;
  }
}
