/*
 * Looks up the five views of a text comment row by id into the holder's fields, and unbind sets
 * them back to null. The constructor must run before the holder is used, and unbind may follow
 * once.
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

import jalretec.dajing.com.R;

public class ScrollBigRoomPLAdapter$SuggestSecondGradleNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is what a repeated unbind checks
   * for.
   */
  private ScrollBigRoomPLAdapter.SuggestSecondGradleNormalViewHolder target;

  @UiThread
  public ScrollBigRoomPLAdapter$SuggestSecondGradleNormalViewHolder_ViewBinding(ScrollBigRoomPLAdapter.SuggestSecondGradleNormalViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the text row layout with the stated view class, or the lookup throws.
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.itemName1 = Utils.findRequiredViewAsType(source, R.id.item_name_1, "field 'itemName1'", TextView.class);
    target.itemName2 = Utils.findRequiredViewAsType(source, R.id.item_name_2, "field 'itemName2'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemMainInfo = Utils.findRequiredViewAsType(source, R.id.item_main_info, "field 'itemMainInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollBigRoomPLAdapter.SuggestSecondGradleNormalViewHolder target = this.target;
    // A repeated unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_image = null;
    target.itemName1 = null;
    target.itemName2 = null;
    target.itemContent = null;
    target.itemMainInfo = null;
  }
}
