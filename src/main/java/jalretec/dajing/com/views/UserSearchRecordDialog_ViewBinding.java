/*
 * Links the showItemRc field of UserSearchRecordDialog to the show_item_rc view and clears that
 * link again. The one-argument constructor searches the dialog's decor view. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class UserSearchRecordDialog_ViewBinding implements Unbinder {
  private UserSearchRecordDialog target;

  @UiThread
  public UserSearchRecordDialog_ViewBinding(UserSearchRecordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchRecordDialog_ViewBinding(UserSearchRecordDialog target, View source) {
    this.target = target;

    // Binding fails if the view is missing or is not a RecyclerView.
    target.showItemRc = Utils.findRequiredViewAsType(source, R.id.show_item_rc, "field 'showItemRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showItemRc = null;
  }
}
