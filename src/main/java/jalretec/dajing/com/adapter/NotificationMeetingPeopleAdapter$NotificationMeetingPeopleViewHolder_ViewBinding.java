/*
 * Connects a NotificationMeetingPeopleAdapter row holder to its views, found by id in the row: the
 * avatar image, the name and address texts, and the reply button. Each lookup is required and
 * typed, so a missing view, or one of another class, makes binding throw. unbind nulls all four
 * fields so the holder no longer keeps the row's views.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class NotificationMeetingPeopleAdapter$NotificationMeetingPeopleViewHolder_ViewBinding implements Unbinder {
  private NotificationMeetingPeopleAdapter.NotificationMeetingPeopleViewHolder target;

  @UiThread
  public NotificationMeetingPeopleAdapter$NotificationMeetingPeopleViewHolder_ViewBinding(
      NotificationMeetingPeopleAdapter.NotificationMeetingPeopleViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    // The reply control is a SuperButton from the com.allen.library package, not a plain Android
    // Button.
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationMeetingPeopleAdapter.NotificationMeetingPeopleViewHolder target = this.target;
    // A binding that is already cleared rejects a second unbind here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemAddress = null;
    target.itemReply = null;
  }
}
