/*
 * Assigns the five views of a MeetingSpeakChangeDialog from its layout by id, and sets them to
 * null again in unbind. Each lookup throws when its id is missing or the view has a different
 * type. The one-argument constructor searches the dialog's decor view, so the content view must be
 * set first. unbind sets target to null before clearing the fields, so calling it twice throws.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class MeetingSpeakChangeDialog_ViewBinding implements Unbinder {
  private MeetingSpeakChangeDialog target;

  @UiThread
  public MeetingSpeakChangeDialog_ViewBinding(MeetingSpeakChangeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSpeakChangeDialog_ViewBinding(MeetingSpeakChangeDialog target, View source) {
    this.target = target;

    // back is typed SuperTextView because the dialog uses its center text and its left-icon click
    // listener.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", TextView.class);
    target.meetingContent = Utils.findRequiredViewAsType(source, R.id.meeting_content, "field 'meetingContent'", TextView.class);
    target.speak_time = Utils.findRequiredViewAsType(source, R.id.speak_time, "field 'speak_time'", TextView.class);
    target.enterSb = Utils.findRequiredViewAsType(source, R.id.enter_sb, "field 'enterSb'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingSpeakChangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.meetingName = null;
    target.meetingContent = null;
    target.speak_time = null;
    target.enterSb = null;
  }
}
