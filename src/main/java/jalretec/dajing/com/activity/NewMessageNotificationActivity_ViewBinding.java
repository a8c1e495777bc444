/*
 * Binds NewMessageNotificationActivity's views by id and its click handler; the ButterKnife form that ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

public class NewMessageNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private NewMessageNotificationActivity target;
  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View view_other_view;
  private View view_message_main_info;

  @UiThread
  public NewMessageNotificationActivity_ViewBinding(NewMessageNotificationActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageNotificationActivity_ViewBinding(final NewMessageNotificationActivity target, View source) {
    this.target = target;
    View view;
    // Throws if the id is missing; the description names the field and the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.other_view, "field 'otherView' and method 'onViewClicked'");
    target.otherView = Utils.castView(view, R.id.other_view, "field 'otherView'", View.class);
    view_other_view = view;
    // The debouncing listener drops a click that arrives before the previous one has run. It
    // passes the view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_main_info, "field 'messageMainInfo' and method 'onViewClicked'");
    target.messageMainInfo = Utils.castView(view, R.id.message_main_info, "field 'messageMainInfo'", RelativeLayout.class);
    view_message_main_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id tmp1 fills senderAvatar, and tmp2 fills newMessageLabel below.
    target.senderAvatar = Utils.findRequiredViewAsType(source, R.id.tmp1, "field 'senderAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.newMessageLabel = Utils.findRequiredViewAsType(source, R.id.tmp2, "field 'newMessageLabel'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMessageNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherView = null;
    target.messageMainInfo = null;
    target.senderAvatar = null;
    target.userName = null;
    target.newMessageLabel = null;
    target.content = null;
    // Listeners are removed so the views no longer hold a reference to the activity.
    view_other_view.setOnClickListener(null);
    view_other_view = null;
    view_message_main_info.setOnClickListener(null);
    view_message_main_info = null;
  }
}
