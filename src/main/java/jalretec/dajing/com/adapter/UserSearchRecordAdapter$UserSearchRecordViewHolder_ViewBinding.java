/*
 * Binds and releases the view holder's single field. The constructor looks up item_name_tv in the
 * row view and fails if it is absent or is not a SuperTextView. unbind nulls both the field and
 * the stored holder, so it may run only once; a second call throws because target is already null.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class UserSearchRecordAdapter$UserSearchRecordViewHolder_ViewBinding implements Unbinder {
  private UserSearchRecordAdapter.UserSearchRecordViewHolder target;

  @UiThread
  public UserSearchRecordAdapter$UserSearchRecordViewHolder_ViewBinding(
      UserSearchRecordAdapter.UserSearchRecordViewHolder target, View source) {
    this.target = target;

    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSearchRecordAdapter.UserSearchRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_name_tv = null;
  }
}
