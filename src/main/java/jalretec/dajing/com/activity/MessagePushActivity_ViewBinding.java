/*
 * Looks up the views used by MessagePushActivity under a source view, casts each one to its
 * field's type and assigns it into the activity. It also attaches debouncing click listeners to
 * ten of those views, which forward to the activity's onViewClicked handlers. The ten clickable
 * views are kept in private fields here as well, so that unbind(), which may run only once, can
 * null the activity's fields and then detach those listeners. Several views, including both
 * CheckBox fields, get no listener from this binder.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyRecyclerView;

public class MessagePushActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); its being null is what makes a repeated
   * unbind() throw.
   */
  private MessagePushActivity target;

  /**
   * References to the clickable views, held apart from the activity's fields because unbind() has
   * already nulled those by the time it removes the listeners.
   */
  private View pushTimeView;
  private View messageValidityView;
  private View travelCancelIvView;
  private View travelSaveIvView;
  private View travelAudioTvView;
  private View audioPlayStatusView;
  private View startLiveView;
  private View textReadStView;
  private View cleanContentSbView;
  private View delectedAudioView;

  /**
   * Searches the whole window through its decor view, so the activity's content view must be in
   * place before this runs or the required lookups throw.
   */
  @UiThread
  public MessagePushActivity_ViewBinding(MessagePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id throws IllegalStateException with the quoted
   * field description, and a view of the wrong class makes the cast throw. A layout change that
   * drops or retypes one of these ids therefore fails at bind time.
   */
  @UiThread
  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    this.target = target;


    target.topAgreement = Utils.findRequiredViewAsType(source, R.id.top_agreement, "field 'topAgreement'", SuperTextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", EditText.class);
    target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", EditText.class);

    // Each clickable view is fetched untyped, cast into its field, remembered for unbind() and
    // given a listener, so all three refer to one object.
    View view = Utils.findRequiredView(source, R.id.push_time, "field 'pushTime' and method 'onViewClicked'");
    target.pushTime = Utils.castView(view, R.id.push_time, "field 'pushTime'", SuperTextView.class);
    pushTimeView=view;
    // The debouncing listener ignores clicks that come before the reset it posts to the main
    // thread, and it captures target, so the activity stays reachable from this view until
    // unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.message_validity, "field 'messageValidity' and method 'onViewClicked'");
    target.messageValidity = Utils.castView(view, R.id.message_validity, "field 'messageValidity'", SuperTextView.class);
    messageValidityView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CheckBoxes are bound as fields only; any check-state handling lives in the activity.
    target.is_syn_broadcast = Utils.findRequiredViewAsType(source, R.id.is_syn_broadcast, "field 'is_syn_broadcast'", CheckBox.class);

    view = Utils.findRequiredView(source, R.id.travel_cancel_iv, "field 'travelCancelIv' and method 'onViewClicked'");
    target.travelCancelIv = Utils.castView(view, R.id.travel_cancel_iv, "field 'travelCancelIv'", ImageView.class);
    travelCancelIvView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_save_iv, "field 'travelSaveIv' and method 'onViewClicked'");
    target.travelSaveIv = Utils.castView(view, R.id.travel_save_iv, "field 'travelSaveIv'", ImageView.class);
    travelSaveIvView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_audio_tv, "field 'travelAudioTv' and method 'onViewClicked'");
    target.travelAudioTv = Utils.castView(view, R.id.travel_audio_tv, "field 'travelAudioTv'", TextView.class);
    travelAudioTvView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // MyRecyclerView is a project class; the layout must use it or a subclass for this id.
    target.userSelectedRc = Utils.findRequiredViewAsType(source, R.id.user_selected_rc, "field 'userSelectedRc'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.audio_play_status, "field 'audioPlayStatus' and method 'onViewClicked'");
    target.audioPlayStatus = Utils.castView(view, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    audioPlayStatusView=view;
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
    target.close_open_rc = Utils.findRequiredViewAsType(source, R.id.close_open_rc, "field 'close_open_rc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_live, "field 'startLive' and method 'onViewClicked'");
    target.startLive = Utils.castView(view, R.id.start_live, "field 'startLive'", SuperButton.class);
    startLiveView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked overload, so unlike the others the
        // activity does not learn which view was tapped. Both overloads must exist on the
        // activity.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_read_st, "field 'textReadSt' and method 'onViewClicked'");
    target.textReadSt = Utils.castView(view, R.id.text_read_st, "field 'textReadSt'", SuperTextView.class);
    textReadStView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_content_sb, "field 'cleanContentSb' and method 'onViewClicked'");
    target.cleanContentSb = Utils.castView(view, R.id.clean_content_sb, "field 'cleanContentSb'", SuperButton.class);
    cleanContentSbView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendImageRc = Utils.findRequiredViewAsType(source, R.id.send_image_rc, "field 'sendImageRc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delected_audio, "field 'delectedAudio' and method 'onViewClicked'");
    target.delectedAudio = Utils.castView(view, R.id.delected_audio, "field 'delectedAudio'", ImageView.class);
    delectedAudioView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The last three bindings get no listener and are only assigned to fields.
    target.is_show_notification_feedback = Utils.findRequiredViewAsType(source, R.id.is_show_notification_feedback, "field 'is_show_notification_feedback'", RelativeLayout.class);
    target.is_syn_broadcast_rl = Utils.findRequiredViewAsType(source, R.id.is_syn_broadcast_rl, "field 'is_syn_broadcast_rl'", RelativeLayout.class);
    target.is_notification_feedback = Utils.findRequiredViewAsType(source, R.id.is_notification_feedback, "field 'is_notification_feedback'", CheckBox.class);

  }

  /**
   * CallSuper obliges any overriding subclass to call this. The work runs as a guard, then
   * clearing the activity's fields, then removing listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    // Guards against a second unbind(): once target is null, calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any later access to these fields from the
    // activity gets a NullPointerException.
    target.topAgreement = null;
    target.messageContent = null;
    target.message_title = null;
    target.pushTime = null;
    target.messageValidity = null;
    target.is_syn_broadcast = null;
    target.travelCancelIv = null;
    target.travelSaveIv = null;
    target.travelAudioTv = null;
    target.userSelectedRc = null;
    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.audioShowRl = null;
    target.close_open_rc = null;
    target.startLive = null;
    target.textReadSt = null;
    target.cleanContentSb = null;
    target.sendImageRc = null;
    target.delectedAudio = null;
    target.is_show_notification_feedback = null;
    target.is_syn_broadcast_rl = null;
    target.is_notification_feedback = null;

    // Clearing each listener removes the reference from the view back to the activity. The stored
    // views are non-null here because a constructor that failed a lookup never produced a binder.
    pushTimeView.setOnClickListener(null);
    pushTimeView = null;
    messageValidityView.setOnClickListener(null);
    messageValidityView = null;
    travelCancelIvView.setOnClickListener(null);
    travelCancelIvView = null;
    travelSaveIvView.setOnClickListener(null);
    travelSaveIvView = null;
    travelAudioTvView.setOnClickListener(null);
    travelAudioTvView = null;
    audioPlayStatusView.setOnClickListener(null);
    audioPlayStatusView = null;
    startLiveView.setOnClickListener(null);
    startLiveView = null;
    textReadStView.setOnClickListener(null);
    textReadStView = null;
    cleanContentSbView.setOnClickListener(null);
    cleanContentSbView = null;
    delectedAudioView.setOnClickListener(null);
    delectedAudioView = null;
  }
}
