/*
 * Binds NotificationMeetingPeopleActivity's views by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

public class NotificationMeetingPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private NotificationMeetingPeopleActivity target;

  @UiThread
  public NotificationMeetingPeopleActivity_ViewBinding(NotificationMeetingPeopleActivity target) {
    // Looks up the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationMeetingPeopleActivity_ViewBinding(final NotificationMeetingPeopleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationMeetingPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; no listeners were set here.
    target.back = null;
    target.listView = null;
  }
}
