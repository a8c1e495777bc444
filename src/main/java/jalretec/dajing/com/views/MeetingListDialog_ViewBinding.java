/*
 * Looks up each bound view of a MeetingListDialog by id and assigns it to the dialog's matching
 * field; unbind clears those fields again. Every lookup goes through Utils.findRequiredViewAsType,
 * which throws when a view is missing or has a different type. The layout must therefore contain
 * all nine ids with the expected widget types.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class MeetingListDialog_ViewBinding implements Unbinder {
  private MeetingListDialog target;

  @UiThread
  public MeetingListDialog_ViewBinding(MeetingListDialog target) {
    // The one-argument form searches the dialog's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingListDialog_ViewBinding(MeetingListDialog target, View source) {
    this.target = target;

    // The description string only appears in the exception message if the lookup fails.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemApplyPeopleName = Utils.findRequiredViewAsType(source, R.id.item_apply_people_name, "field 'itemApplyPeopleName'", TextView.class);
    target.itemMeetingContent = Utils.findRequiredViewAsType(source, R.id.item_meeting_content, "field 'itemMeetingContent'", TextView.class);
    target.itemJoin = Utils.findRequiredViewAsType(source, R.id.item_join, "field 'itemJoin'", SuperButton.class);
    target.speakListTv = Utils.findRequiredViewAsType(source, R.id.speak_list_tv, "field 'speakListTv'", TextView.class);
    target.speakListRl = Utils.findRequiredViewAsType(source, R.id.speak_list_rl, "field 'speakListRl'", RelativeLayout.class);
    target.meetingListRc = Utils.findRequiredViewAsType(source, R.id.meeting_list_rc, "field 'meetingListRc'", RecyclerView.class);
    target.applyMeetingRl = Utils.findRequiredViewAsType(source, R.id.apply_meeting_rl, "field 'applyMeetingRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingListDialog target = this.target;
    // target also serves as the bound flag. It is set to null before the fields are cleared, so a
    // second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemApplyPeopleName = null;
    target.itemMeetingContent = null;
    target.itemJoin = null;
    target.speakListTv = null;
    target.speakListRl = null;
    target.meetingListRc = null;
    target.applyMeetingRl = null;
  }
}
