/*
 * Looks up the views of a messaging detail screen by resource id and stores them in fields of
 * MessageCanPLDetailActivity, then attaches click listeners to eleven of them. Ten of those
 * listeners forward the clicked view to the activity's onViewClicked(View), while the emoji send
 * button calls a no-argument onViewClicked(). The constructor must run after the activity's layout
 * is in place, and unbind must run at most once afterwards. unbind clears every bound field and
 * detaches the listeners through the references the constructor kept.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import jalretec.dajing.com.views.MyVideoPlayView;

public class MessageCanPLDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind call is detected and rejected.
   */
  private MessageCanPLDetailActivity target;

  /**
   * Views are kept here only when they got a click listener, so unbind can detach each listener
   * later; views without listeners need no stored reference because only the target's fields hold
   * them.
   */
  private View audioPlayStatusSendView;
  private View delectedAudioView;
  private View sendRecordAudioView;
  private View recordAudioView;
  private View messageImageView;
  private View messageEmjioView;
  private View emojiSendView;
  private View startCacmerView;
  private View selectedPhotoView;
  private View showNoReadView;
  private View audioPlayStatusView;

  /**
   * Searches the whole window's decor view for every id, so it must be called after the activity's
   * content view is set, or the first required lookup fails.
   */
  @UiThread
  public MessageCanPLDetailActivity_ViewBinding(MessageCanPLDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source or the view has a different type,
   * which aborts construction with only the fields before it assigned.
   */
  @UiThread
  public MessageCanPLDetailActivity_ViewBinding(final MessageCanPLDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast to the field's type,
    // kept in its own field for unbind, and then given a listener.
    View view;
    target.pl_recycler_view = Utils.findRequiredViewAsType(source, R.id.pl_recycler_view, "field 'pl_recycler_view'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", MyVideoPlayView.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageCompanyName = Utils.findRequiredViewAsType(source, R.id.message_company_name, "field 'messageCompanyName'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageAddress = Utils.findRequiredViewAsType(source, R.id.message_address, "field 'messageAddress'", TextView.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webViewContent'", WebView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    // The description names both the field and the handler method; ButterKnife puts this text into
    // the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.audio_play_status_send, "field 'audioPlayStatusSend' and method 'onViewClicked'");
    target.audioPlayStatusSend = Utils.castView(view, R.id.audio_play_status_send, "field 'audioPlayStatusSend'", ImageView.class);
    audioPlayStatusSendView = view;
    // The anonymous listener captures the final target and passes the clicked view p0, so one
    // onViewClicked method serves many buttons and tells them apart by the view it receives. The
    // debouncing base class drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views for the outgoing audio message: play status icon, name and time text, seek bar, start
    // and end times, and their container.
    target.audioNameTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_name_time_send, "field 'audioNameTimeSend'", TextView.class);
    target.seekBarSend = Utils.findRequiredViewAsType(source, R.id.seekBar_send, "field 'seekBarSend'", SeekBar.class);
    target.audioStartTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_start_time_send, "field 'audioStartTimeSend'", TextView.class);
    target.audioEndTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_end_time_send, "field 'audioEndTimeSend'", TextView.class);
    target.audioShowRlSend = Utils.findRequiredViewAsType(source, R.id.audio_show_rl_send, "field 'audioShowRlSend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delected_audio, "field 'delectedAudio' and method 'onViewClicked'");
    target.delectedAudio = Utils.castView(view, R.id.delected_audio, "field 'delectedAudio'", ImageView.class);
    delectedAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send action for a recorded clip is a TextView that receives clicks, not a Button.
    view = Utils.findRequiredView(source, R.id.send_record_audio, "field 'sendRecordAudio' and method 'onViewClicked'");
    target.sendRecordAudio = Utils.castView(view, R.id.send_record_audio, "field 'sendRecordAudio'", TextView.class);
    sendRecordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendRecordAudioFl = Utils.findRequiredViewAsType(source, R.id.send_record_audio_fl, "field 'sendRecordAudioFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.record_audio, "field 'recordAudio' and method 'onViewClicked'");
    target.recordAudio = Utils.castView(view, R.id.record_audio, "field 'recordAudio'", ImageView.class);
    recordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
    target.messageImage = Utils.castView(view, R.id.message_image, "field 'messageImage'", ImageView.class);
    messageImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_emjio, "field 'messageEmjio' and method 'onViewClicked'");
    target.messageEmjio = Utils.castView(view, R.id.message_emjio, "field 'messageEmjio'", ImageView.class);
    messageEmjioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text input together with the emoji pager and its page-indicator row, which are bound here as
    // plain fields with no listeners.
    target.emjioEt = Utils.findRequiredViewAsType(source, R.id.emjio_et, "field 'emjioEt'", EditText.class);
    target.recordAudioTv = Utils.findRequiredViewAsType(source, R.id.record_audio_tv, "field 'recordAudioTv'", TextView.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
    target.pointLl = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'pointLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emoji_send, "field 'emojiSend' and method 'onViewClicked'");
    target.emojiSend = Utils.castView(view, R.id.emoji_send, "field 'emojiSend'", TextView.class);
    emojiSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one calls the activity's no-argument onViewClicked
        // overload, so the activity needs both overloads and this handler never learns which view
        // was clicked.
        target.onViewClicked();
      }
    });
    target.emojiLl = Utils.findRequiredViewAsType(source, R.id.emoji_ll, "field 'emojiLl'", LinearLayout.class);
    // LinearLayout rows are clickable here too; the listener goes on the container itself, not on
    // a child view.
    view = Utils.findRequiredView(source, R.id.start_cacmer, "field 'startCacmer' and method 'onViewClicked'");
    target.startCacmer = Utils.castView(view, R.id.start_cacmer, "field 'startCacmer'", LinearLayout.class);
    startCacmerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_photo, "field 'selectedPhoto' and method 'onViewClicked'");
    target.selectedPhoto = Utils.castView(view, R.id.selected_photo, "field 'selectedPhoto'", LinearLayout.class);
    selectedPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    target.mojoLl = Utils.findRequiredViewAsType(source, R.id.mojo_ll, "field 'mojoLl'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", LinearLayout.class);
    // The field name and the id keep their underscores; the handler is still the shared
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.show_no_read, "field 'show_no_read' and method 'onViewClicked'");
    target.show_no_read = Utils.castView(view, R.id.show_no_read, "field 'show_no_read'", SuperButton.class);
    showNoReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second audio block with the same shape as the send block, bound to ids without the send
    // suffix; only its play-status icon gets a listener.
    view = Utils.findRequiredView(source, R.id.audio_play_status, "field 'audioPlayStatus' and method 'onViewClicked'");
    target.audioPlayStatus = Utils.castView(view, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
    audioPlayStatusView = view;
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
  }

  /**
   * Reads target into a local and clears the field before touching any view, so a repeated call
   * fails at the null check instead of clearing things twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageCanPLDetailActivity target = this.target;
    // A second unbind, or unbind after a failed construction that never set target, ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy; activity code
    // that reads these fields after unbind gets null and has to check for it.
    target.pl_recycler_view = null;
    target.back = null;
    target.playView = null;
    target.messageIcon = null;
    target.messageCompanyName = null;
    target.messageTime = null;
    target.messageAddress = null;
    target.webViewContent = null;
    target.contentView = null;
    target.audioPlayStatusSend = null;
    target.audioNameTimeSend = null;
    target.seekBarSend = null;
    target.audioStartTimeSend = null;
    target.audioEndTimeSend = null;
    target.audioShowRlSend = null;
    target.delectedAudio = null;
    target.sendRecordAudio = null;
    target.sendRecordAudioFl = null;
    target.recordAudio = null;
    target.messageImage = null;
    target.messageEmjio = null;
    target.emjioEt = null;
    target.recordAudioTv = null;
    target.emojiViewpager = null;
    target.pointLl = null;
    target.emojiSend = null;
    target.emojiLl = null;
    target.startCacmer = null;
    target.selectedPhoto = null;
    target.photoRl = null;
    target.mojoLl = null;
    target.rl_root = null;
    target.show_no_read = null;
    target.audioPlayStatus = null;
    target.audioNameTime = null;
    target.seekBar = null;
    target.audioStartTime = null;
    target.audioEndTime = null;
    target.audioShowRl = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target, so the views stop referencing the activity. Each stored view reference is then
    // cleared. These calls assume the constructor finished; a binding whose construction threw has
    // null view fields.
    audioPlayStatusSendView.setOnClickListener(null);
    audioPlayStatusSendView = null;
    delectedAudioView.setOnClickListener(null);
    delectedAudioView = null;
    sendRecordAudioView.setOnClickListener(null);
    sendRecordAudioView = null;
    recordAudioView.setOnClickListener(null);
    recordAudioView = null;
    messageImageView.setOnClickListener(null);
    messageImageView = null;
    messageEmjioView.setOnClickListener(null);
    messageEmjioView = null;
    emojiSendView.setOnClickListener(null);
    emojiSendView = null;
    startCacmerView.setOnClickListener(null);
    startCacmerView = null;
    selectedPhotoView.setOnClickListener(null);
    selectedPhotoView = null;
    showNoReadView.setOnClickListener(null);
    showNoReadView = null;
    audioPlayStatusView.setOnClickListener(null);
    audioPlayStatusView = null;
  }
}
