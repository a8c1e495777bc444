/*
 * Looks up the five views of an image comment row by id and stores them in the holder's fields,
 * and unbind sets them back to null. item_image here is a RecyclerView, and item_tmp is a
 * SuperButton. The constructor runs once per holder, and unbind may follow once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class ScrollBigRoomPLAdapter$SuggestSecondGradleImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind, which marks the bindings as cleared.
   */
  private ScrollBigRoomPLAdapter.SuggestSecondGradleImageViewHolder target;

  @UiThread
  public ScrollBigRoomPLAdapter$SuggestSecondGradleImageViewHolder_ViewBinding(ScrollBigRoomPLAdapter.SuggestSecondGradleImageViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here, so every one of the five ids must
    // exist in the image row layout.
    target.itemTmp = Utils.findRequiredViewAsType(source, R.id.item_tmp, "field 'itemTmp'", SuperButton.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", RecyclerView.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollBigRoomPLAdapter.SuggestSecondGradleImageViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTmp = null;
    target.itemName1 = null;
    target.itemName2 = null;
    target.itemImage = null;
    target.itemMainInfo = null;
  }
}
