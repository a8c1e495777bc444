/*
 * Looks up every view that MessageDetailActivity uses under a source view, casts each one to its
 * field's declared type and assigns it straight into the activity. All of these lookups must
 * succeed before the activity can use any field. Twelve of the views also get a debouncing click
 * listener that forwards to an onViewClicked overload on the activity, and each of those views is
 * remembered in a private field of this binder. unbind() is the only teardown path: it nulls the
 * activity's fields, then detaches and forgets those listeners, and it may run only once.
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyVideoPlayView;

/**
 * Implements Unbinder, so whoever creates this object keeps it and later calls unbind() to release
 * the activity's views.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. The constructor sets it once and unbind() sets it to null; a null here
     * is how a second unbind() is detected.
     */
    private MessageDetailActivity target;

    /**
     * Each of these holds the same view object as the matching activity field. They are kept
     * separately because unbind() nulls the activity fields first and still needs these references
     * to remove the click listeners.
     */
    private View audioPlayStatusView;
    private View recordAudioView;
    private View messageImageView;
    private View messageEmjioView;
    private View startCacmerView;
    private View selectedPhotoView;
    private View emojiSendView;
    private View audioPlayStatusSendView;
    private View delectedAudioView;
    private View sendRecordAudioView;
    private View nowSpeakAudioPlayStatusView;
    private View svBgView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The content view must already be set, otherwise the required lookups throw.
     */
    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws IllegalStateException naming the field when the id is
     * absent under source. castView throws when the view is not of the requested class. As a
     * result, a layout lacking any of these ids fails here instead of leaving a null field to fail
     * later.
     */
    @UiThread
    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType combines lookup and cast; the quoted text is used only in the
        // error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
        target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
        target.messageCompanyName = Utils.findRequiredViewAsType(source, R.id.message_company_name, "field 'messageCompanyName'", TextView.class);
        target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
        target.messageAddress = Utils.findRequiredViewAsType(source, R.id.message_address, "field 'messageAddress'", TextView.class);
        // A view that also gets a click handler is looked up untyped first. That one object is
        // then cast for the field, stored for unbind() and given a listener. The description names
        // both the field and the method so a failure message points at both.
        View view = Utils.findRequiredView(source, R.id.audio_play_status, "field 'audioPlayStatus' and method 'onViewClicked'");
        target.audioPlayStatus = Utils.castView(view, R.id.audio_play_status, "field 'audioPlayStatus'", ImageView.class);
        audioPlayStatusView=view;
        // DebouncingOnClickListener drops clicks that arrive before the reset it posts to the main
        // thread has run, so a fast double tap reaches the handler once. The anonymous class
        // captures target, which keeps the activity reachable from this view until unbind()
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so one handler serves all of these views and
                // receives which one was pressed.
                target.onViewClicked(p0);
            }
        });
        target.audioNameTime = Utils.findRequiredViewAsType(source, R.id.audio_name_time, "field 'audioNameTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.audioStartTime = Utils.findRequiredViewAsType(source, R.id.audio_start_time, "field 'audioStartTime'", TextView.class);
        target.audioEndTime = Utils.findRequiredViewAsType(source, R.id.audio_end_time, "field 'audioEndTime'", TextView.class);
        target.audioShowRl = Utils.findRequiredViewAsType(source, R.id.audio_show_rl, "field 'audioShowRl'", RelativeLayout.class);

        // rl_root must be a FrameLayout in the layout; any other class makes the cast throw.
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.record_audio, "field 'recordAudio' and method 'onViewClicked'");
        target.recordAudio = Utils.castView(view, R.id.record_audio, "field 'recordAudio'", ImageView.class);
        recordAudioView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_image, "field 'messageImage' and method 'onViewClicked'");
        target.messageImage = Utils.castView(view, R.id.message_image, "field 'messageImage'", ImageView.class);
        messageImageView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_emjio, "field 'messageEmjio' and method 'onViewClicked'");
        target.messageEmjio = Utils.castView(view, R.id.message_emjio, "field 'messageEmjio'", ImageView.class);
        messageEmjioView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.emjioEt = Utils.findRequiredViewAsType(source, R.id.emjio_et, "field 'emjioEt'", EditText.class);
        target.recordAudioTv = Utils.findRequiredViewAsType(source, R.id.record_audio_tv, "field 'recordAudioTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_cacmer, "field 'startCacmer' and method 'onViewClicked'");
        target.startCacmer = Utils.castView(view, R.id.start_cacmer, "field 'startCacmer'", LinearLayout.class);
        startCacmerView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selected_photo, "field 'selectedPhoto' and method 'onViewClicked'");
        target.selectedPhoto = Utils.castView(view, R.id.selected_photo, "field 'selectedPhoto'", LinearLayout.class);
        selectedPhotoView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
        // Views bound without a listener, such as this pager, are only assigned to fields; the
        // activity wires any behaviour for them itself.
        target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", ViewPager.class);
        target.pointLl = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'pointLl'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.emoji_send, "field 'emojiSend' and method 'onViewClicked'");
        target.emojiSend = Utils.castView(view, R.id.emoji_send, "field 'emojiSend'", TextView.class);
        emojiSendView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other listeners, this one calls the no-argument onViewClicked
                // overload, so the activity is not told which view was tapped. If the activity's
                // handlers are changed, both overloads must remain for this binder to compile.
                target.onViewClicked();
            }
        });
        target.emojiLl = Utils.findRequiredViewAsType(source, R.id.emoji_ll, "field 'emojiLl'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        // MyVideoPlayView is a project view class, so the layout must declare this id with that
        // class or a subclass for the cast to pass.
        target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", MyVideoPlayView.class);

        // Bound as a WebView field only; the binder sets no listener or settings on it.
        target.web_view_content = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'web_view_content'", WebView.class);
        view = Utils.findRequiredView(source, R.id.audio_play_status_send, "field 'audioPlayStatusSend' and method 'onViewClicked'");
        target.audioPlayStatusSend = Utils.castView(view, R.id.audio_play_status_send, "field 'audioPlayStatusSend'", ImageView.class);
        audioPlayStatusSendView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.audioNameTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_name_time_send, "field 'audioNameTimeSend'", TextView.class);
        target.seekBarSend = Utils.findRequiredViewAsType(source, R.id.seekBar_send, "field 'seekBarSend'", SeekBar.class);
        target.audioStartTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_start_time_send, "field 'audioStartTimeSend'", TextView.class);
        target.audioEndTimeSend = Utils.findRequiredViewAsType(source, R.id.audio_end_time_send, "field 'audioEndTimeSend'", TextView.class);
        target.audioShowRlSend = Utils.findRequiredViewAsType(source, R.id.audio_show_rl_send, "field 'audioShowRlSend'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.delected_audio, "field 'delectedAudio' and method 'onViewClicked'");
        target.delectedAudio = Utils.castView(view, R.id.delected_audio, "field 'delectedAudio'", ImageView.class);
        delectedAudioView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_record_audio, "field 'sendRecordAudio' and method 'onViewClicked'");
        target.sendRecordAudio = Utils.castView(view, R.id.send_record_audio, "field 'sendRecordAudio'", TextView.class);
        sendRecordAudioView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sendRecordAudioFl = Utils.findRequiredViewAsType(source, R.id.send_record_audio_fl, "field 'sendRecordAudioFl'", FrameLayout.class);

        target.mojoLl = Utils.findRequiredViewAsType(source, R.id.mojo_ll, "field 'mojoLl'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.now_speak_audio_play_status, "field 'nowSpeakAudioPlayStatus' and method 'onViewClicked'");
        target.nowSpeakAudioPlayStatus = Utils.castView(view, R.id.now_speak_audio_play_status, "field 'nowSpeakAudioPlayStatus'", ImageView.class);
        nowSpeakAudioPlayStatusView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nowSpeakAudioNameTime = Utils.findRequiredViewAsType(source, R.id.now_speak_audio_name_time, "field 'nowSpeakAudioNameTime'", TextView.class);
        target.nowSpeakSeekBar = Utils.findRequiredViewAsType(source, R.id.now_speak_seekBar, "field 'nowSpeakSeekBar'", SeekBar.class);
        target.nowSpeakAudioStartTime = Utils.findRequiredViewAsType(source, R.id.now_speak_audio_start_time, "field 'nowSpeakAudioStartTime'", TextView.class);
        target.nowSpeakAudioEndTime = Utils.findRequiredViewAsType(source, R.id.now_speak_audio_end_time, "field 'nowSpeakAudioEndTime'", TextView.class);
        target.nowSpeakAudioShowRl = Utils.findRequiredViewAsType(source, R.id.now_speak_audio_show_rl, "field 'nowSpeakAudioShowRl'", RelativeLayout.class);
        target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
        target.audioList = Utils.findRequiredViewAsType(source, R.id.audio_list, "field 'audioList'", RecyclerView.class);
        // The ScrollView itself is clickable here, so taps on it reach onViewClicked the same way
        // the buttons do.
        view = Utils.findRequiredView(source, R.id.sv_bg, "field 'sv_bg' and method 'onViewClicked'");
        target.sv_bg = Utils.castView(view, R.id.sv_bg, "field 'sv_bg'", ScrollView.class);
        svBgView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper requires a subclass overriding unbind() to call this version. The steps run in
     * order: guard against reuse, release the activity's view fields, then remove the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so the binder counts as cleared from this point even if
        // a later step throws.
        this.target = null;

        // Nulling every bound field drops the activity's references to the view tree. Activity
        // code that reads these fields after unbind() gets a NullPointerException.
        target.back = null;
        target.messageIcon = null;
        target.messageCompanyName = null;
        target.messageTime = null;
        target.messageAddress = null;
        target.audioPlayStatus = null;
        target.audioNameTime = null;
        target.seekBar = null;
        target.audioStartTime = null;
        target.audioEndTime = null;
        target.audioShowRl = null;
        target.rl_root = null;
        target.recordAudio = null;
        target.messageImage = null;
        target.messageEmjio = null;
        target.emjioEt = null;
        target.recordAudioTv = null;
        target.startCacmer = null;
        target.selectedPhoto = null;
        target.photoRl = null;
        target.emojiViewpager = null;
        target.pointLl = null;
        target.emojiSend = null;
        target.emojiLl = null;
        target.contentView = null;
        target.playView = null;
        target.web_view_content = null;
        target.audioPlayStatusSend = null;
        target.audioNameTimeSend = null;
        target.seekBarSend = null;
        target.audioStartTimeSend = null;
        target.audioEndTimeSend = null;
        target.audioShowRlSend = null;
        target.delectedAudio = null;
        target.sendRecordAudio = null;
        target.sendRecordAudioFl = null;
        target.mojoLl = null;
        target.nowSpeakAudioPlayStatus = null;
        target.nowSpeakAudioNameTime = null;
        target.nowSpeakSeekBar = null;
        target.nowSpeakAudioStartTime = null;
        target.nowSpeakAudioEndTime = null;
        target.nowSpeakAudioShowRl = null;
        target.videoList = null;
        target.audioList = null;
        target.sv_bg = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listeners hold. These stored views are non-null here, because a constructor
        // that failed a lookup never produced a binder.
        audioPlayStatusView.setOnClickListener(null);
        audioPlayStatusView = null;
        recordAudioView.setOnClickListener(null);
        recordAudioView = null;
        messageImageView.setOnClickListener(null);
        messageImageView = null;
        messageEmjioView.setOnClickListener(null);
        messageEmjioView = null;
        startCacmerView.setOnClickListener(null);
        startCacmerView = null;
        selectedPhotoView.setOnClickListener(null);
        selectedPhotoView = null;
        emojiSendView.setOnClickListener(null);
        emojiSendView = null;
        audioPlayStatusSendView.setOnClickListener(null);
        audioPlayStatusSendView = null;
        delectedAudioView.setOnClickListener(null);
        delectedAudioView = null;
        sendRecordAudioView.setOnClickListener(null);
        sendRecordAudioView = null;
        nowSpeakAudioPlayStatusView.setOnClickListener(null);
        nowSpeakAudioPlayStatusView = null;
        svBgView.setOnClickListener(null);
        svBgView = null;
    }
}
