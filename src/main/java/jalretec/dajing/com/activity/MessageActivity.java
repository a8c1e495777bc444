/*
 * Runs the messaging screen: three feed fragments in a tabbed pager, with a meeting-room panel
 * above them that showRoom shows or hides. Meeting actions are Retrofit calls from
 * Service.getApiManager() answered through CBImpl callbacks on success or error. The current
 * meeting is kept in BaseApplication.meetingID, with -1 meaning none, and isHost compares the
 * logged-in uid with mainPeopleID. Static fields hold the meeting set-up choices and the attendee
 * uids, filled by EventBus events and the speaker-list request. Each Event method handles one
 * EventBus event on the main thread. onCreate registers this activity with EventBus and onDestroy
 * unregisters it.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MyBaseFragmentActivity;
import jalretec.dajing.com.bean.ApplyPeopleEnterEvent;
import jalretec.dajing.com.bean.AttendMeetingEvent;
import jalretec.dajing.com.bean.MeetingDialogAddressSelectedEvent;
import jalretec.dajing.com.bean.MeetingListDataBean;
import jalretec.dajing.com.bean.MeetingStopSpeakEvent;
import jalretec.dajing.com.bean.PeopleInfoCardChangeEvent;
import jalretec.dajing.com.bean.RequestPeopleSpeakSuccessEvent;
import jalretec.dajing.com.bean.RequestPeopleSpeakSuccessUMPushEvent;
import jalretec.dajing.com.bean.SpeakPeopleAllDataBean;
import jalretec.dajing.com.bean.SpeakPeopleDataBean;
import jalretec.dajing.com.bean.StandardPeopleRequestSpeakEvent;
import jalretec.dajing.com.bean.StandardUserSpeakEvent;
import jalretec.dajing.com.bean.VedioMeetingInfo;
import jalretec.dajing.com.fragment.BigRoomFragment2;
import jalretec.dajing.com.fragment.SendMessageFragment;
import jalretec.dajing.com.fragment.SuggestFragment2;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.MeetingListDialog;
import jalretec.dajing.com.views.MeetingSetDialog;
import jalretec.dajing.com.views.MeetingSpeakChangeDialog;
import jalretec.dajing.com.views.NoSlidingViewPager;
import jalretec.dajing.com.views.SpeakPeopleSetDialog;
import jalretec.dajing.com.views.widgets.XTabLayout;

/**
 * 人人联消息: the hall / suggestion / sent tabs and, above them, the meeting room (meeting list,
 * meeting set-up, speaker list, speak requests). The room's audio/video streams have no engine in
 * this build, so the room shows its state and controls only.
 */
public class MessageActivity extends MyBaseFragmentActivity {

    // 会议设置所选的发布范围、主持人和参会人, shared with MeetingSetDialog and the pickers it opens
    public static String humitCode = "";
    /**
     * Being static, these values outlive this activity and stay until an event or another screen
     * overwrites them.
     */
    public static String scenicCode = "";
    public static String townCode = "";
    public static String areaCode = "";
    public static String pushMode = "";
    /**
     * Set by ApplyPeopleEnterEvent together with mainPeopleID.
     */
    public static String applyPeopleID = "";
    /**
     * Compared with the login uid by isHost, which picks the host path in leaveMeeting and the
     * speaker dialog's mode.
     */
    public static String mainPeopleID = "";
    // 会议中参会人的 uid
    public static List<Integer> sortUIDList = new ArrayList<>();

    XTabLayout messageTablayout;
    NoSlidingViewPager messageViewpager;
    TextView speackPeople;
    TextView meetingMore;
    TextView meetingSet;
    TextView meetingStart;
    ShadowLayout bigroomMeetingSl;
    ShadowLayout bigroomStartSpeackSl;
    SuperButton closeSpeackSb;
    PercentRelativeLayout hostLiveFl;
    FrameLayout bigStreamFl;
    FrameLayout smallStreamFl2;
    FrameLayout smallStreamFl3;
    FrameLayout smallStreamFl4;
    FrameLayout smallStreamFl5;
    FrameLayout smallStreamFl6;
    FrameLayout smallStreamFl7;
    SurfaceView vedioPlayView;
    FrameLayout participantView;
    ImageView liveBg;
    TextView speakTv;
    TextView requestSpeakCount;
    ImageView allScreenIv;
    ImageView startSpeakPrlBg;
    PercentRelativeLayout startSpeakPrl;
    RelativeLayout tablayoutRl;
    ImageView allScreenPlayvideo;
    FrameLayout playvedioRl;
    TextView vedioSwitch;
    View vedioSwitchLine;
    View meeting_set_line;
    View meeting_start_line;
    SuperButton dialogTitle;
    SuperButton speakTime;
    LinearLayout countdownTimeLl;

    private Unbinder unbinder;
    /**
     * Same order as titles, so page i, its tab label and its fragment tag all use index i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"大厅", "建议", "我的发送"};
    private String meetingTitle = "";
    /**
     * Counts StandardPeopleRequestSpeakEvent arrivals for the badge; showRoom resets it to 0 on
     * every entry to or exit from the room.
     */
    private int requestCount;
    /**
     * Only hides the tabs and the pager; the room panel keeps its own visibility.
     */
    private boolean isFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        unbinder = ButterKnife.bind(this);
        // Registering before any request is made means none of the Event handlers below can miss a
        // reply; onDestroy undoes this.
        EventBus.getDefault().register(this);

        fragments.add(new BigRoomFragment2());
        fragments.add(new SuggestFragment2());
        fragments.add(new SendMessageFragment());
        // The feeds set up their views when first shown (setUserVisibleHint), so they are added
        // under the pager's own tags before it shows one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // pages when the item id equals the position. Adding the fragments under this tag lets
            // the adapter find them instead of calling getItem. For i = 1 the tag ends in ":1".
            String tag = "android:switcher:" + R.id.message_viewpager + ":" + i;
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                // After recreation the fragment manager has already restored the page, so the
                // restored instance replaces the new one and no second copy is added.
                fragments.set(i, restored);
            } else {
                transaction.add(R.id.message_viewpager, fragments.get(i), tag);
            }
        }
        // commitNow runs synchronously, so the tagged fragments exist before setAdapter makes the
        // pager look them up.
        transaction.commitNow();
        messageViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 2 with three pages keeps all of them alive, so switching tabs never destroys
        // a feed.
        messageViewpager.setOffscreenPageLimit(2);
        messageTablayout.setupWithViewPager(messageViewpager);

        // The screen opens with the room controls hidden, the badge cleared and an empty title.
        showRoom(false);
        // 推送"会议发言状态更改"打开时带会议 id
        String id = getIntent().getStringExtra("meetingID");
        if (id != null) {
            // parseInt throws NumberFormatException if the extra is not a plain integer.
            attendMeeting(Integer.parseInt(id));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meeting_more:
            case R.id.bigroom_meeting_sl:
                showMeetingList();
                break;
            case R.id.meeting_set:
                MeetingSetDialog meetingSetDialog = new MeetingSetDialog(this);
                meetingSetDialog.setMode(1);
                meetingSetDialog.show();
                break;
            case R.id.meeting_start:
                // -1 is the value leaveMeeting writes, so this branch also applies after leaving a
                // meeting until another is chosen.
                if (BaseApplication.meetingID == -1) {
                    ActivityUtil.tip(this, "请先选择会议");
                } else {
                    attendMeeting(BaseApplication.meetingID);
                }
                break;
            case R.id.speack_people:
                showSpeakPeople();
                break;
            case R.id.bigroom_start_speack_sl:
                requestSpeak();
                break;
            case R.id.close_speack_sb:
                leaveMeeting();
                break;
            case R.id.host_live_fl:
            case R.id.all_screen_playvideo:
            case R.id.playvedio_rl:
                // The same tap toggles in both directions: the first tap hides the tabs and pager,
                // and the second shows them again.
                isFullScreen = !isFullScreen;
                tablayoutRl.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                messageViewpager.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                break;
            case R.id.vedio_switch:
                startSpeakPrl.setVisibility(startSpeakPrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private boolean isHost() {
        // Read afresh on each call, so the result follows the latest ApplyPeopleEnterEvent.
        return BaseApplication.getLoginBean().getUid().equals(mainPeopleID);
    }

    /**
     * Shows or hides the meeting room and its controls.
     */
    private void showRoom(boolean inMeeting) {
        int v = inMeeting ? View.VISIBLE : View.GONE;
        hostLiveFl.setVisibility(v);
        startSpeakPrl.setVisibility(v);
        closeSpeackSb.setVisibility(v);
        speackPeople.setVisibility(v);
        bigroomStartSpeackSl.setVisibility(v);
        countdownTimeLl.setVisibility(v);
        // Entering and leaving both clear the speak-request badge, so a count never carries over
        // from one meeting to the next.
        requestCount = 0;
        requestSpeakCount.setVisibility(View.GONE);
        dialogTitle.setText(inMeeting ? meetingTitle : "");
    }

    private void showMeetingList() {
        Call<BaseBean<List<MeetingListDataBean>>> call = Service.getApiManager().getMeetingList(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<List<MeetingListDataBean>>>() {
            @Override
            protected void success(BaseBean<List<MeetingListDataBean>> result) {
                // On a reply that is not successful, the tip is shown. A finishing activity also
                // gets the tip instead of a new dialog.
                if (result.isSuccess() && !isFinishing()) {
                    MeetingListDialog meetingListDialog = new MeetingListDialog(MessageActivity.this);
                    meetingListDialog.show();
                    meetingListDialog.setData(result.getData());
                } else {
                    ActivityUtil.tip(MessageActivity.this, "暂无会议");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                ActivityUtil.tip(MessageActivity.this, "网络请求出错了");
            }
        });
    }

    /**
     * 参加会议: reads the meeting's parameters and opens the room.
     */
    private void attendMeeting(final int id) {
        Call<BaseBean<VedioMeetingInfo>> call = Service.getApiManager().getMeetingInfo(BaseApplication.getLoginBean().getUid(), String.valueOf(id));
        call.enqueue(new CBImpl<BaseBean<VedioMeetingInfo>>() {
            @Override
            protected void success(BaseBean<VedioMeetingInfo> result) {
                if (result.isSuccess() && result.getData() != null) {
                    // meetingID changes only on a successful lookup, so a failed attend keeps the
                    // previous meeting id.
                    BaseApplication.meetingID = id;
                    meetingTitle = result.getData().getTitle();
                    // Clears the speak status left over from an earlier meeting before the room is
                    // shown.
                    speakTv.setText("");
                    showRoom(true);
                } else {
                    ActivityUtil.tip(MessageActivity.this, "会议不存在或已结束");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                ActivityUtil.tip(MessageActivity.this, "网络请求出错了");
            }
        });
    }

    /**
     * The host ends the meeting (EndMeeting); anyone else just leaves the room.
     */
    private void leaveMeeting() {
        if (isHost()) {
            // The meeting id is turned into a string when the call is built, before the reset
            // below, so the server still gets the meeting being closed.
            Call<BaseBean<String>> call = Service.getApiManager().closedMeeting(String.valueOf(BaseApplication.meetingID));
            call.enqueue(new CBImpl<BaseBean<String>>() {
                @Override
                protected void success(BaseBean<String> result) {
                    ActivityUtil.tip(MessageActivity.this, result.isSuccess() ? "会议已结束" : result.getMsg());
                }
            });
        }
        // Local state is cleared at once without waiting for the close reply, so the room hides
        // even if that request fails.
        BaseApplication.meetingID = -1;
        sortUIDList.clear();
        showRoom(false);
    }

    private void showSpeakPeople() {
        Call<BaseBean<SpeakPeopleAllDataBean>> call = Service.getApiManager().getSpeakPeopleList(String.valueOf(BaseApplication.meetingID), BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<SpeakPeopleAllDataBean>>() {
            @Override
            protected void success(BaseBean<SpeakPeopleAllDataBean> result) {
                // A failed reply, missing data or a finishing activity leaves sortUIDList
                // unchanged and shows nothing.
                if (!result.isSuccess() || result.getData() == null || isFinishing()) return;
                sortUIDList.clear();
                for (SpeakPeopleDataBean people : result.getData().getAttendee()) {
                    // The list is rebuilt from the server's attendees each time; parseInt throws
                    // on a uid that is not numeric.
                    sortUIDList.add(Integer.parseInt(people.getUid()));
                }
                SpeakPeopleSetDialog speakPeopleSetDialog = new SpeakPeopleSetDialog(MessageActivity.this);
                // Mode 0 is the host's view and mode 1 everyone else's; the same isHost result is
                // also passed to setData.
                speakPeopleSetDialog.setMode(isHost() ? 0 : 1);
                speakPeopleSetDialog.show();
                speakPeopleSetDialog.setData(result.getData(), isHost(), false);
            }
        });
    }

    private void requestSpeak() {
        Call<BaseBean<String>> call = Service.getApiManager().requestSpeak(BaseApplication.getLoginBean().getUid(), String.valueOf(BaseApplication.meetingID));
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> result) {
                ActivityUtil.tip(MessageActivity.this, result.isSuccess() ? "已申请发言" : result.getMsg());
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                ActivityUtil.tip(MessageActivity.this, "网络请求出错了");
            }
        });
    }

    private void showSpeakChange(String title, String time, String count) {
        MeetingSpeakChangeDialog dialog = new MeetingSpeakChangeDialog(this);
        dialog.show();
        dialog.setData(title, meetingTitle, "您已被设为发言人", time, count);
        speakTv.setText("发言中");
        // A time of "0" or "" shows 不限; any other value, for example "5", shows "5分钟".
        speakTime.setText("0".equals(time) || "".equals(time) ? "不限" : time + "分钟");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AttendMeetingEvent event) {
        // Takes the same path as the start button, so a meeting chosen elsewhere opens the room
        // here.
        attendMeeting(event.meetingId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ApplyPeopleEnterEvent event) {
        mainPeopleID = event.mainPeopleID;
        applyPeopleID = event.applyPeopleID;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MeetingDialogAddressSelectedEvent event) {
        humitCode = event.humitCode;
        townCode = event.townCode;
        areaCode = event.areaCode;
        scenicCode = event.scenicCode;
        // A null pushMode is stored as "", the same default the field starts with.
        pushMode = event.pushMode == null ? "" : event.pushMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StandardPeopleRequestSpeakEvent event) {
        // Each request adds one, so three requests show "3" until showRoom resets the count.
        requestCount++;
        requestSpeakCount.setText(String.valueOf(requestCount));
        requestSpeakCount.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RequestPeopleSpeakSuccessEvent event) {
        // Invitations and role changes share showSpeakChange and differ only in the dialog title.
        showSpeakChange("发言邀请", event.time, event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PeopleInfoCardChangeEvent event) {
        showSpeakChange("参会角色更改", event.time, event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StandardUserSpeakEvent event) {
        speakTv.setText("发言中");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RequestPeopleSpeakSuccessUMPushEvent event) {
        speakTv.setText("发言中");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MeetingStopSpeakEvent event) {
        // Only the status text changes; the room stays open.
        speakTv.setText("已禁言");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from calling handlers on a destroyed activity; unbind
        // then releases the bound views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
