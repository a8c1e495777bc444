/*
 * Connects the two views of MessageAddressSecondViewHolder to its fields. The constructor finds
 * item_open_three_iv and item_name in the row view and assigns them, and unbind clears both.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
 * field in its message.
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

public class MessageAddressSecondAdapter$MessageAddressSecondViewHolder_ViewBinding implements Unbinder {
  private MessageAddressSecondAdapter.MessageAddressSecondViewHolder target;

  @UiThread
  public MessageAddressSecondAdapter$MessageAddressSecondViewHolder_ViewBinding(
      MessageAddressSecondAdapter.MessageAddressSecondViewHolder target, View source) {
    this.target = target;

    target.itemOpenThreeIv = Utils.findRequiredViewAsType(source, R.id.item_open_three_iv, "field 'itemOpenThreeIv'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAddressSecondAdapter.MessageAddressSecondViewHolder target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOpenThreeIv = null;
    target.itemName = null;
  }
}
