/*
 * Connects a MeetingSetDialog to its layout. Text, edit-text, switch and layout fields are looked
 * up by id and assigned to the dialog. Nine of the views also get a click listener that forwards
 * the clicked view to target.onViewClicked. Each of those nine views is also kept in one of this
 * class's View fields, so unbind can detach its listener later. unbind sets every dialog field to
 * null, then removes and drops each stored listener. A missing id or a wrong widget type makes the
 * constructor throw through Utils.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.suke.widget.SwitchButton;

import jalretec.dajing.com.R;

public class MeetingSetDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null value means the bindings are already
   * cleared.
   */
  private MeetingSetDialog target;

  /**
   * Holds the start-time view so unbind can remove its click listener. The eight View fields below
   * do the same for the other clickable views.
   */
  private View view2131296697;

  private View view2131296689;

  private View view2131296686;

  private View view2131296691;

  private View view2131296688;

  private View view2131296694;

  private View view2131296690;

  private View view2131296695;

  private View view2131296696;

  @UiThread
  public MeetingSetDialog_ViewBinding(MeetingSetDialog target) {
    // Searches the decor view, which contains the content view the dialog has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSetDialog_ViewBinding(final MeetingSetDialog target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view. Each view is found without a type check,
    // cast to its field's type, stored for unbind, then given a listener.
    View view;
    target.dialogMeetingName = Utils.findRequiredViewAsType(source, R.id.dialog_meeting_name, "field 'dialogMeetingName'", TextView.class);
    target.dialogMeetingContentEt = Utils.findRequiredViewAsType(source, R.id.dialog_meeting_content_et, "field 'dialogMeetingContentEt'", EditText.class);
    // The description string names both the field and the method, and appears in the exception
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.dialog_meeting_start_time_st, "field 'dialogMeetingStartTimeSt' and method 'onViewClicked'");
    target.dialogMeetingStartTimeSt = Utils.castView(view, R.id.dialog_meeting_start_time_st, "field 'dialogMeetingStartTimeSt'", SuperTextView.class);
    view2131296697 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession. All
    // nine listeners pass their view p0 to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps as the start-time view; this view is stored in view2131296689.
    view = Utils.findRequiredView(source, R.id.dialog_meeting_end_time_st, "field 'dialogMeetingEndTimeSt' and method 'onViewClicked'");
    target.dialogMeetingEndTimeSt = Utils.castView(view, R.id.dialog_meeting_end_time_st, "field 'dialogMeetingEndTimeSt'", SuperTextView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps; the view bound to dialogMeetingApplyPeopleSt is stored in view2131296686.
    view = Utils.findRequiredView(source, R.id.dialog_meeting_apply_people_st, "field 'dialogMeetingApplyPeopleSt' and method 'onViewClicked'");
    target.dialogMeetingApplyPeopleSt = Utils.castView(view, R.id.dialog_meeting_apply_people_st, "field 'dialogMeetingApplyPeopleSt'", SuperTextView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_meeting_main_people_st, "field 'dialogMeetingMainPeopleSt' and method 'onViewClicked'");
    target.dialogMeetingMainPeopleSt = Utils.castView(view, R.id.dialog_meeting_main_people_st, "field 'dialogMeetingMainPeopleSt'", SuperTextView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_meeting_delayer_time_st, "field 'dialogMeetingDelayerTimeSt' and method 'onViewClicked'");
    target.dialogMeetingDelayerTimeSt = Utils.castView(view, R.id.dialog_meeting_delayer_time_st, "field 'dialogMeetingDelayerTimeSt'", SuperTextView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields end in Cb but are cast to SuperTextView, so the dialog has to declare them
    // with that type.
    view = Utils.findRequiredView(source, R.id.dialog_meeting_noticifaction_apple_people_cb, "field 'dialogMeetingNoticifactionApplePeopleCb' and method 'onViewClicked'");
    target.dialogMeetingNoticifactionApplePeopleCb = Utils.castView(view, R.id.dialog_meeting_noticifaction_apple_people_cb, "field 'dialogMeetingNoticifactionApplePeopleCb'", SuperTextView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_meeting_is_open_cb, "field 'dialogMeetingIsOpenCb' and method 'onViewClicked'");
    target.dialogMeetingIsOpenCb = Utils.castView(view, R.id.dialog_meeting_is_open_cb, "field 'dialogMeetingIsOpenCb'", SuperTextView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the SuperTextView click targets; it is stored in view2131296695.
    view = Utils.findRequiredView(source, R.id.dialog_meeting_open_address_selected_st, "field 'dialogMeetingOpenAddressSelectedSt' and method 'onViewClicked'");
    target.dialogMeetingOpenAddressSelectedSt = Utils.castView(view, R.id.dialog_meeting_open_address_selected_st, "field 'dialogMeetingOpenAddressSelectedSt'", SuperTextView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three switch groups that follow get no click listeners. Each group is a SwitchButton,
    // its open and closed TextViews, and a containing RelativeLayout.
    target.meetingRecordStb = Utils.findRequiredViewAsType(source, R.id.meeting_record_stb, "field 'meetingRecordStb'", SwitchButton.class);
    target.meetingOpenTv = Utils.findRequiredViewAsType(source, R.id.meeting_open_tv, "field 'meetingOpenTv'", TextView.class);
    target.meetingClosedTv = Utils.findRequiredViewAsType(source, R.id.meeting_closed_tv, "field 'meetingClosedTv'", TextView.class);
    target.meetingRecordRl = Utils.findRequiredViewAsType(source, R.id.meeting_record_rl, "field 'meetingRecordRl'", RelativeLayout.class);
    target.boradcastStb = Utils.findRequiredViewAsType(source, R.id.boradcast_stb, "field 'boradcastStb'", SwitchButton.class);
    target.boradcastOpenTv = Utils.findRequiredViewAsType(source, R.id.boradcast_open_tv, "field 'boradcastOpenTv'", TextView.class);
    target.boradcastClosedTv = Utils.findRequiredViewAsType(source, R.id.boradcast_closed_tv, "field 'boradcastClosedTv'", TextView.class);
    target.broadcastRl = Utils.findRequiredViewAsType(source, R.id.broadcast_rl, "field 'broadcastRl'", RelativeLayout.class);
    target.allPeopleStb = Utils.findRequiredViewAsType(source, R.id.all_people_stb, "field 'allPeopleStb'", SwitchButton.class);
    target.allPeopleOpenTv = Utils.findRequiredViewAsType(source, R.id.all_people_open_tv, "field 'allPeopleOpenTv'", TextView.class);
    target.allPeopleClosedTv = Utils.findRequiredViewAsType(source, R.id.all_people_closed_tv, "field 'allPeopleClosedTv'", TextView.class);
    target.allPeopleRl = Utils.findRequiredViewAsType(source, R.id.all_people_rl, "field 'allPeopleRl'", RelativeLayout.class);
    // dialogMeetingSetEnterSb is the only SuperButton bound here, and it also routes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_meeting_set_enter_sb, "field 'dialogMeetingSetEnterSb' and method 'onViewClicked'");
    target.dialogMeetingSetEnterSb = Utils.castView(view, R.id.dialog_meeting_set_enter_sb, "field 'dialogMeetingSetEnterSb'", SuperButton.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and without a listener, like dialogMeetingContentEt.
    target.dialogMeetingNameEt = Utils.findRequiredViewAsType(source, R.id.dialog_meeting_name_et, "field 'dialogMeetingNameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingSetDialog target = this.target;
    // Because target is set to null before any field is touched, a repeated unbind throws at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the dialog no longer holds its views.
    target.dialogMeetingName = null;
    target.dialogMeetingContentEt = null;
    target.dialogMeetingStartTimeSt = null;
    target.dialogMeetingEndTimeSt = null;
    target.dialogMeetingApplyPeopleSt = null;
    target.dialogMeetingMainPeopleSt = null;
    target.dialogMeetingDelayerTimeSt = null;
    target.dialogMeetingNoticifactionApplePeopleCb = null;
    target.dialogMeetingIsOpenCb = null;
    target.dialogMeetingOpenAddressSelectedSt = null;
    target.meetingRecordStb = null;
    target.meetingOpenTv = null;
    target.meetingClosedTv = null;
    target.meetingRecordRl = null;
    target.boradcastStb = null;
    target.boradcastOpenTv = null;
    target.boradcastClosedTv = null;
    target.broadcastRl = null;
    target.allPeopleStb = null;
    target.allPeopleOpenTv = null;
    target.allPeopleClosedTv = null;
    target.allPeopleRl = null;
    target.dialogMeetingSetEnterSb = null;
    target.dialogMeetingNameEt = null;

    // The stored View references are used here because the dialog's own fields were already set to
    // null above. Each listener is removed, then the reference is dropped.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
