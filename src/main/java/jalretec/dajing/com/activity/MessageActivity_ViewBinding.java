/*
 * Looks up MessageActivity's widgets under a root view, stores them in the activity's fields, and
 * sends clicks on eleven of them to the activity's single onViewClicked handler, using
 * ButterKnife's Utils helpers. The constructor does all lookups and attaches the click listeners;
 * unbind reverses this by nulling the same fields and removing those listeners. Each clickable
 * view is also kept in a field here so that unbind can reach it after the activity's fields are
 * cleared. An instance can be unbound only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.lihang.ShadowLayout;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.NoSlidingViewPager;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind tests it for null to detect a second
     * call.
     */
    private MessageActivity target;

    /**
     * One field per clickable view, filled in the constructor, so unbind can remove each listener;
     * the plain lookups below get no such field.
     */
    private View view2131298141;
    private View view2131297291;
    private View view2131297296;
    private View view2131297300;
    private View view2131296456;
    private View view2131296458;
    private View view2131296588;
    private View view2131296870;
    private View view2131296363;
    private View view2131297518;
    private View view2131298650;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Searches the activity's whole window, so the layout must already be in the window when
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw View between the lookup, the cast and
        // the listener setup.
        View view;
        // A required lookup fails with an error built from the quoted description if the id is
        // absent or the view has another type; an error here aborts the constructor, leaving every
        // later field unset and no listener attached.
        target.messageTablayout = Utils.findRequiredViewAsType(source, R.id.message_tablayout, "field 'messageTablayout'", XTabLayout.class);
        target.messageViewpager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'messageViewpager'", NoSlidingViewPager.class);
        // Clickable views take two steps, a raw lookup then a cast, because the uncast View is
        // kept for the listener while the typed one goes to the activity field.
        view = Utils.findRequiredView(source, R.id.speack_people, "field 'speackPeople' and method 'onViewClicked'");
        target.speackPeople = Utils.castView(view, R.id.speack_people, "field 'speackPeople'", TextView.class);
        view2131298141 = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
        // so a double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this handler and passes itself, so onViewClicked
                // must tell sources apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above: find, cast to TextView, remember for unbind, attach the shared
        // handler.
        view = Utils.findRequiredView(source, R.id.meeting_more, "field 'meetingMore' and method 'onViewClicked'");
        target.meetingMore = Utils.castView(view, R.id.meeting_more, "field 'meetingMore'", TextView.class);
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.meeting_set, "field 'meetingSet' and method 'onViewClicked'");
        target.meetingSet = Utils.castView(view, R.id.meeting_set, "field 'meetingSet'", TextView.class);
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.meeting_start, "field 'meetingStart' and method 'onViewClicked'");
        target.meetingStart = Utils.castView(view, R.id.meeting_start, "field 'meetingStart'", TextView.class);
        view2131297300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers are made clickable too, so a tap anywhere inside this ShadowLayout
        // reaches the handler.
        view = Utils.findRequiredView(source, R.id.bigroom_meeting_sl, "field 'bigroomMeetingSl' and method 'onViewClicked'");
        target.bigroomMeetingSl = Utils.castView(view, R.id.bigroom_meeting_sl, "field 'bigroomMeetingSl'", ShadowLayout.class);
        view2131296456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bigroom_start_speack_sl, "field 'bigroomStartSpeackSl' and method 'onViewClicked'");
        target.bigroomStartSpeackSl = Utils.castView(view, R.id.bigroom_start_speack_sl, "field 'bigroomStartSpeackSl'", ShadowLayout.class);
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cast to SuperButton; a view of any other class in the layout makes the cast fail.
        view = Utils.findRequiredView(source, R.id.close_speack_sb, "field 'closeSpeackSb' and method 'onViewClicked'");
        target.closeSpeackSb = Utils.castView(view, R.id.close_speack_sb, "field 'closeSpeackSb'", SuperButton.class);
        view2131296588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The host live area is a PercentRelativeLayout that also responds to taps through the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.host_live_fl, "field 'hostLiveFl' and method 'onViewClicked'");
        target.hostLiveFl = Utils.castView(view, R.id.host_live_fl, "field 'hostLiveFl'", PercentRelativeLayout.class);
        view2131296870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views from here on: a single typed lookup each, no listener and no field
        // kept, so unbind only has to null them in the activity.
        target.bigStreamFl = Utils.findRequiredViewAsType(source, R.id.big_stream_fl, "field 'bigStreamFl'", FrameLayout.class);
        target.smallStreamFl2 = Utils.findRequiredViewAsType(source, R.id.small_stream_fl_2, "field 'smallStreamFl2'", FrameLayout.class);
        target.smallStreamFl3 = Utils.findRequiredViewAsType(source, R.id.small_stream_fl_3, "field 'smallStreamFl3'", FrameLayout.class);
        target.smallStreamFl4 = Utils.findRequiredViewAsType(source, R.id.small_stream_fl_4, "field 'smallStreamFl4'", FrameLayout.class);
        target.smallStreamFl5 = Utils.findRequiredViewAsType(source, R.id.small_stream_fl_5, "field 'smallStreamFl5'", FrameLayout.class);
        target.smallStreamFl6 = Utils.findRequiredViewAsType(source, R.id.small_stream_fl_6, "field 'smallStreamFl6'", FrameLayout.class);
        target.smallStreamFl7 = Utils.findRequiredViewAsType(source, R.id.small_stream_fl_7, "field 'smallStreamFl7'", FrameLayout.class);
        // Cast to SurfaceView, the view type Android uses for rendering video.
        target.vedioPlayView = Utils.findRequiredViewAsType(source, R.id.vedioPlay_view, "field 'vedioPlayView'", SurfaceView.class);
        target.participantView = Utils.findRequiredViewAsType(source, R.id.participant_view, "field 'participantView'", FrameLayout.class);
        target.liveBg = Utils.findRequiredViewAsType(source, R.id.live_bg, "field 'liveBg'", ImageView.class);
        target.speakTv = Utils.findRequiredViewAsType(source, R.id.speak_tv, "field 'speakTv'", TextView.class);
        target.requestSpeakCount = Utils.findRequiredViewAsType(source, R.id.request_speak_count, "field 'requestSpeakCount'", TextView.class);
        target.allScreenIv = Utils.findRequiredViewAsType(source, R.id.all_screen_iv, "field 'allScreenIv'", ImageView.class);
        target.startSpeakPrlBg = Utils.findRequiredViewAsType(source, R.id.start_speak_prl_bg, "field 'startSpeakPrlBg'", ImageView.class);
        target.startSpeakPrl = Utils.findRequiredViewAsType(source, R.id.start_speak_prl, "field 'startSpeakPrl'", PercentRelativeLayout.class);
        target.tablayoutRl = Utils.findRequiredViewAsType(source, R.id.tablayout_rl, "field 'tablayoutRl'", RelativeLayout.class);
        // Clickable lookups resume; the order does not change the result since each lookup is
        // independent, apart from where a failure stops the constructor.
        view = Utils.findRequiredView(source, R.id.all_screen_playvideo, "field 'allScreenPlayvideo' and method 'onViewClicked'");
        target.allScreenPlayvideo = Utils.castView(view, R.id.all_screen_playvideo, "field 'allScreenPlayvideo'", ImageView.class);
        view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A FrameLayout container bound as clickable; taps on it also go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.playvedio_rl, "field 'playvedioRl' and method 'onViewClicked'");
        target.playvedioRl = Utils.castView(view, R.id.playvedio_rl, "field 'playvedioRl'", FrameLayout.class);
        view2131297518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last clickable view; its field is the last one that unbind detaches.
        view = Utils.findRequiredView(source, R.id.vedio_switch, "field 'vedioSwitch' and method 'onViewClicked'");
        target.vedioSwitch = Utils.castView(view, R.id.vedio_switch, "field 'vedioSwitch'", TextView.class);
        view2131298650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Untyped lookup, so these separator fields are plain View and no cast can fail.
        target.vedioSwitchLine = Utils.findRequiredView(source, R.id.vedio_switch_line, "field 'vedioSwitchLine'");
        target.meeting_set_line = Utils.findRequiredView(source, R.id.meeting_set_line, "field 'meeting_set_line'");
        target.meeting_start_line = Utils.findRequiredView(source, R.id.meeting_start_line, "field 'meeting_start_line'");
        // A SuperButton bound without a listener, so taps on it do not reach onViewClicked.
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", SuperButton.class);
        target.speakTime = Utils.findRequiredViewAsType(source, R.id.speak_time, "field 'speakTime'", SuperButton.class);
        // The final lookup; once it succeeds, every activity field listed in unbind holds a view.
        target.countdownTimeLl = Utils.findRequiredViewAsType(source, R.id.countdown_time_ll, "field 'countdownTimeLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // Guards against a second unbind on the same instance, since target was already cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even a failure further down marks this binding as
        // used.
        this.target = null;

        // Nulls each of the 35 activity fields set in the constructor, so the activity stops
        // holding references to its views.
        target.messageTablayout = null;
        target.messageViewpager = null;
        target.speackPeople = null;
        target.meetingMore = null;
        target.meetingSet = null;
        target.meetingStart = null;
        target.bigroomMeetingSl = null;
        target.bigroomStartSpeackSl = null;
        target.closeSpeackSb = null;
        target.hostLiveFl = null;
        target.bigStreamFl = null;
        target.smallStreamFl2 = null;
        target.smallStreamFl3 = null;
        target.smallStreamFl4 = null;
        target.smallStreamFl5 = null;
        target.smallStreamFl6 = null;
        target.smallStreamFl7 = null;
        target.vedioPlayView = null;
        target.participantView = null;
        target.liveBg = null;
        target.speakTv = null;
        target.requestSpeakCount = null;
        target.allScreenIv = null;
        target.startSpeakPrlBg = null;
        target.startSpeakPrl = null;
        target.tablayoutRl = null;
        target.allScreenPlayvideo = null;
        target.playvedioRl = null;
        target.vedioSwitch = null;
        target.vedioSwitchLine = null;
        target.meeting_set_line = null;
        target.meeting_start_line = null;
        target.dialogTitle = null;
        target.speakTime = null;
        target.countdownTimeLl = null;

        // Each remembered view drops its listener, which captures the activity, then the reference
        // is dropped; the eleven pairs match the eleven clickable views bound in the constructor.
        view2131298141.setOnClickListener(null);
        view2131298141 = null;
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
        view2131297300.setOnClickListener(null);
        view2131297300 = null;
        view2131296456.setOnClickListener(null);
        view2131296456 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
        view2131296588.setOnClickListener(null);
        view2131296588 = null;
        view2131296870.setOnClickListener(null);
        view2131296870 = null;
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131297518.setOnClickListener(null);
        view2131297518 = null;
        view2131298650.setOnClickListener(null);
        view2131298650 = null;
    }
}
