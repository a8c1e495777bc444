/*
 * Binds the five view fields of a MettingListAdapter.MettingListtVh to views in its row, and
 * clears them again. The constructor looks up each id under the source view and requires the
 * stated type. unbind() nulls the same fields and rejects a second call.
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

public class MettingListAdapter$MettingListtVh_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a repeated call is detected.
   */
  private MettingListAdapter.MettingListtVh target;

  @UiThread
  public MettingListAdapter$MettingListtVh_ViewBinding(MettingListAdapter.MettingListtVh target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here, with the quoted field name in the error
    // message.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemApplyPeopleName = Utils.findRequiredViewAsType(source, R.id.item_apply_people_name, "field 'itemApplyPeopleName'", TextView.class);
    target.itemMeetingContent = Utils.findRequiredViewAsType(source, R.id.item_meeting_content, "field 'itemMeetingContent'", TextView.class);
    target.itemJoin = Utils.findRequiredViewAsType(source, R.id.item_join, "field 'itemJoin'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MettingListAdapter.MettingListtVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object stops holding the holder.
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemApplyPeopleName = null;
    target.itemMeetingContent = null;
    target.itemJoin = null;
  }
}
