/*
 * Butter Knife binding for the view holder. The constructor looks up the item_name view in the
 * source view and assigns it to the holder's itemName, and the lookup fails if the view is missing
 * or is not a TextView. unbind nulls that field and throws IllegalStateException when called a
 * second time.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class MessageAddressThreeAdapter$MessageAddressThreeViewHolder_ViewBinding implements Unbinder {
  private MessageAddressThreeAdapter.MessageAddressThreeViewHolder target;

  @UiThread
  public MessageAddressThreeAdapter$MessageAddressThreeViewHolder_ViewBinding(MessageAddressThreeAdapter.MessageAddressThreeViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAddressThreeAdapter.MessageAddressThreeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
