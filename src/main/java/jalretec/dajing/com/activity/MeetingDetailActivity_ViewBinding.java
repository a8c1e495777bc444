/*
 * Connects MeetingDetailActivity's bound fields and its play-icon click to the views of a layout,
 * and undoes that in unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument one looks up each id, casts the view to the field's type and assigns it.
 * The play icon view is kept in a field so unbind can detach its click listener after clearing
 * every bound field.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyVideoPlayView;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MeetingDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View view2131296396;

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has another type, and the
    // message names the field. A layout change therefore fails at bind time rather than at first
    // use.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    // One lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.audio_play_status, "field 'audioPlayStatus' and method 'onViewClicked'");
    target.audioPlayStatus = Utils.castView(view, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    view2131296396 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
    target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
    target.audioShowRl = Utils.findRequiredViewAsType(source, R.id.audio_show_rl, "field 'audioShowRl'", RelativeLayout.class);
    target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'meetingTitle'", TextView.class);
    target.meetingStartPeople = Utils.findRequiredViewAsType(source, R.id.meeting_start_people, "field 'meetingStartPeople'", TextView.class);
    target.meeting_host_people = Utils.findRequiredViewAsType(source, R.id.meeting_host_people, "field 'meeting_host_people'", TextView.class);
    target.meetingContent = Utils.findRequiredViewAsType(source, R.id.meeting_content, "field 'meetingContent'", TextView.class);
    target.meetingAttendeePeople = Utils.findRequiredViewAsType(source, R.id.meeting_attendee_people, "field 'meetingAttendeePeople'", TextView.class);
    target.meetingSpeakPeople = Utils.findRequiredViewAsType(source, R.id.meeting_speak_people, "field 'meetingSpeakPeople'", TextView.class);
    target.meetingApplyPeople = Utils.findRequiredViewAsType(source, R.id.meeting_apply_people, "field 'meetingApplyPeople'", TextView.class);
    target.videoPlayerDk = Utils.findRequiredViewAsType(source, R.id.video_player_dk, "field 'videoPlayerDk'", MyVideoPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailActivity target = this.target;
    // Clearing target first makes a second call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.audioShowRl = null;
    target.meetingTitle = null;
    target.meetingStartPeople = null;
    target.meeting_host_people = null;
    target.meetingContent = null;
    target.meetingAttendeePeople = null;
    target.meetingSpeakPeople = null;
    target.meetingApplyPeople = null;
    target.videoPlayerDk = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
