/*
 * Binds and releases the four view fields of SendMessageFragmentAdapter's row holder under
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the row and assigns
 * it to the holder. unbind clears those fields and this object's reference to the holder, so it
 * can be called only once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class SendMessageFragmentAdapter$SendMessageFragmentViewHolder_ViewBinding implements Unbinder {
  private SendMessageFragmentAdapter.SendMessageFragmentViewHolder target;

  @UiThread
  public SendMessageFragmentAdapter$SendMessageFragmentViewHolder_ViewBinding(
      SendMessageFragmentAdapter.SendMessageFragmentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row or the view has a different type.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMessageFragmentAdapter.SendMessageFragmentViewHolder target = this.target;
    // A second unbind throws because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemContent = null;
    target.itemTime = null;
  }
}
