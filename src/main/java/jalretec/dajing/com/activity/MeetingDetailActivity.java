/*
 * Shows one meeting record, fetched by the id passed in the launching intent, and plays its
 * recording. onCreate shows a loading dialog and calls initData, whose callback stores the
 * MeetingDetailBean and hands off to initViewSetData. That method picks the audio panel or the
 * video view from the file type and fills the text rows. Audio plays through an AliPlayer that
 * playUrl builds on a tap of the play icon. onViewClicked then toggles pause and resume through
 * the isStartPlay and isPause flags, while the player's listeners drive the seek bar, the time
 * label and the icon animation. The video view follows the activity lifecycle through onPause,
 * onResume, onDestroy and onBackPressed.
 */
package jalretec.dajing.com.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.allen.library.SuperTextView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkPlayer;

import java.util.Timer;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.base.MeetingDetailBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyVideoPlayView;

public class MeetingDetailActivity extends BaseInitActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.audio_play_status)
    ImageView audioPlayStatus;
    @BindView(R.id.audio_name_time)
    TextView audioNameTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.audio_start_time)
    TextView audioStartTime;
    @BindView(R.id.audio_end_time)
    TextView audioEndTime;
    @BindView(R.id.audio_show_rl)
    RelativeLayout audioShowRl;
    @BindView(R.id.meeting_title)
    TextView meetingTitle;
    @BindView(R.id.meeting_start_people)
    TextView meetingStartPeople;
    @BindView(R.id.meeting_host_people)
    TextView meeting_host_people;
    @BindView(R.id.meeting_content)
    TextView meetingContent;
    @BindView(R.id.meeting_attendee_people)
    TextView meetingAttendeePeople;
    @BindView(R.id.meeting_speak_people)
    TextView meetingSpeakPeople;
    @BindView(R.id.meeting_apply_people)
    TextView meetingApplyPeople;
    @BindView(R.id.video_player_dk)
    MyVideoPlayView videoPlayerDk;
    /**
     * isPause and isStartPlay together hold the audio state. Playing means isStartPlay is true and
     * paused means isPause is true. Both false means nothing has started yet, or playback ended or
     * failed, so the next tap builds a new player.
     */
    boolean isPause;
    /**
     * Shown before the detail request and again before each new audio player. It is dismissed by
     * the request callback or by the AutoPlayStart info event.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only when the detail request reports success; the view filling, the tap handler and the
     * player listeners all read from it.
     */
    private MeetingDetailBean meetingDetailBean;
    private Timer timer;
    private Handler handler;
    private MediaPlayer mediaPlayer;
    private GlideRequests requests;
    /**
     * Replaced on every playUrl call. After completion or error it is released but the field keeps
     * the reference, so the flags, not a null check, decide whether a tap builds a new player.
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * Loaded on the first AutoPlayStart and reused by later players; position updates are applied
     * only once it exists.
     */
    private AnimationDrawable animationDrawable;
    boolean isStartPlay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        // The guard keeps the dialog from being shown on a window that is already going away.
        loadingDialog = new LoadingDialog(this);
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        ButterKnife.bind(this);
        // The record id comes from the intent's "messageID" extra and is sent together with the
        // logged-in user's uid.
        String messageID = getIntent().getStringExtra("messageID");
        initData(messageID);
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
    }

    /**
     * Requests the detail asynchronously. The dialog is dismissed on both paths, but the views are
     * filled only when the response reports success; otherwise the screen keeps its layout
     * defaults.
     */
    private void initData(String messageID) {
        Call<BaseBean<MeetingDetailBean>> call = Service.getApiManager().getMeetingDetail(BaseApplication.getLoginBean().getUid(), messageID);
        call.enqueue(new CBImpl<BaseBean<MeetingDetailBean>>() {
            @Override
            protected void success(BaseBean<MeetingDetailBean> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccess()) {
                    meetingDetailBean = response.getData();
                    initViewSetData();
                }
            }

            @Override
            protected void error(AppError error) {
                // CBImpl's own error handling runs first, then the dialog is closed.
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * File type "1" selects the audio panel and "2" the video view. Any other value leaves both as
     * the layout defines them, and the text rows below are filled either way.
     */
    private void initViewSetData() {
        requests = GlideApp.with(this);
        if ("1".equals(meetingDetailBean.getFile_lx())) { //音频
            audioShowRl.setVisibility(View.VISIBLE);
            videoPlayerDk.setVisibility(View.GONE);
            // Duration is in whole seconds and the seek bar works in milliseconds. A duration of
            // "90" gives a max of 90000 and an end label formatted from 90000; a fractional
            // duration is converted to whole milliseconds.
            audioEndTime.setText(TimeUtils.long2String((int) (Float.parseFloat(meetingDetailBean.getDuration()) * 1000)));
            seekBar.setMax((int) (Float.parseFloat(meetingDetailBean.getDuration()) * 1000));
            audioNameTime.setText(meetingDetailBean.getTitle());
            // Created only for audio records; onDestroy cancels it when present.
            timer = new Timer();
            handler = new Handler();
        } else if ("2".equals(meetingDetailBean.getFile_lx())) {  //视频
            audioShowRl.setVisibility(View.GONE);
            videoPlayerDk.setVisibility(View.VISIBLE);
            videoPlayerDk.setUrl(meetingDetailBean.getUrl());//视频地址
            // The view is registered with its manager and given a standard controller and an
            // IjkPlayer before it plays.
            videoPlayerDk.addToVideoViewManager();
            StandardVideoController controller = new StandardVideoController(this);
            videoPlayerDk.setVideoController(controller);
            videoPlayerDk.setCustomMediaPlayer(new IjkPlayer(this));
        }

        // Concatenating with "" turns a null field into the text "null" instead of throwing inside
        // setText.
        meetingTitle.setText("" + meetingDetailBean.getTitle());
        meetingContent.setText("" + meetingDetailBean.getContent());
        meetingStartPeople.setText("" + meetingDetailBean.getName());
        meeting_host_people.setText("" + meetingDetailBean.getHosts_name());

        // Names are joined with a full-width comma and none after the last, so ["A","B","C"]
        // becomes "A，B，C". The attendee row always stays visible and is empty for an empty list.
        // The speaker and other rows below are hidden instead when their lists are empty.
        StringBuilder attendeeSB = new StringBuilder("");
        for (int j = 0; j < meetingDetailBean.getAttendee().size(); j++) {
            if (j == meetingDetailBean.getAttendee().size() - 1) {
                attendeeSB.append(meetingDetailBean.getAttendee().get(j));
            } else {
                attendeeSB.append(meetingDetailBean.getAttendee().get(j));
                attendeeSB.append("，");
            }
        }
        meetingAttendeePeople.setText(attendeeSB.toString());

        if (meetingDetailBean.getSpokesman().size() > 0) {
            StringBuilder speakSB = new StringBuilder("");
            for (int j = 0; j < meetingDetailBean.getSpokesman().size(); j++) {
                if (j == meetingDetailBean.getSpokesman().size() - 1) {
                    speakSB.append(meetingDetailBean.getSpokesman().get(j));
                } else {
                    speakSB.append(meetingDetailBean.getSpokesman().get(j));
                    speakSB.append("，");
                }
            }
            meetingSpeakPeople.setText(speakSB.toString());

        } else {
            meetingSpeakPeople.setVisibility(View.GONE);
        }

        if (meetingDetailBean.getOther().size() > 0) {
            StringBuilder applySB = new StringBuilder("");
            for (int j = 0; j < meetingDetailBean.getOther().size(); j++) {
                if (j == meetingDetailBean.getOther().size() - 1) {
                    applySB.append(meetingDetailBean.getOther().get(j));
                } else {
                    applySB.append(meetingDetailBean.getOther().get(j));
                    applySB.append("，");
                }
            }
            meetingApplyPeople.setText(applySB.toString());
        } else {
            meetingApplyPeople.setVisibility(View.GONE);
        }

    }


    /**
     * Builds a fresh player for the record's url, wires its listeners and prepares it with
     * auto-play on. Playback therefore begins without a start call, and the AutoPlayStart info
     * event marks it.
     */
    private void playUrl() {
        if (!isFinishing() && !isDestroyed() && loadingDialog != null) {
            loadingDialog.show();
        }
        // 创建播放器
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        // 完成时
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the player is reset and released and the icon goes back to the
                // stop image. The seek bar and start label are pinned to the full length in ms, so
                // a 90 s recording ends at 90000.
                aliyunVodPlayer.reset();
                aliyunVodPlayer.release();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                isStartPlay = false;
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                seekBar.setProgress(Integer.parseInt(meetingDetailBean.getDuration()) * 1000);
                audioStartTime.setText(TimeUtils.long2String(Integer.parseInt(meetingDetailBean.getDuration()) * 1000));
            }
        });
        //失败
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                aliyunVodPlayer.reset();
                aliyunVodPlayer.release();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                // Both flags are cleared after an error, so the next tap goes to playUrl.
                isStartPlay = false;
                isPause = false;
                ActivityUtil.tip(MeetingDetailActivity.this, "讲话，会议已结束，请稍后回听");
            }
        });
        //开始
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Playback counts as started only here, which is what lets the next tap pause
                    // it.
                    isStartPlay = true;
                    if (animationDrawable == null) {
                        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                    }
                    audioPlayStatus.setImageDrawable(animationDrawable);
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) { //拿到当前时间
                    if (animationDrawable != null) {
                        // The extra value is the position in ms, which matches the seek bar max of
                        // duration × 1000. The int cast holds any position below about 24.8 days.
                        seekBar.setProgress((int) infoBean.getExtraValue());
                        audioStartTime.setText(TimeUtils.long2String(infoBean.getExtraValue()));
                        Log.e("TestPlayer", " infoBean" + infoBean.getExtraMsg() + " " + infoBean.getExtraValue());
                    }
                }
            }
        });
        // set url source.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(meetingDetailBean.getUrl());
        aliyunVodPlayer.setDataSource(urlSource);
        // 音量设置范围为0~1
        aliyunVodPlayer.setVolume(1.0f);
        // 自动播放
        aliyunVodPlayer.setAutoPlay(true);
        // 配置
        PlayerConfig config = aliyunVodPlayer.getConfig();
        // 设置网络超时时间单位是ms
        config.mNetworkTimeout = 5000;
        // 网络重试次数
        config.mNetworkRetryCount = 3;
        // 起播缓冲区时长单位是ms
        config.mStartBufferDuration = 2000;
        // 将修改过的配置再次设置给播放器
        aliyunVodPlayer.setConfig(config);
        // 播放器准备
        aliyunVodPlayer.prepare();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the video view is paused; an audio player created by playUrl keeps playing while
        // the activity is in the background.
        videoPlayerDk.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayerDk.resume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each player or timer is released only if it was created. The video view is released
        // unconditionally because it is always bound.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
        videoPlayerDk.release();
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first; the activity handles it only when the view
        // returns false.
        if (!videoPlayerDk.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.audio_play_status)
    public void onViewClicked(View view) {
        // Status "5" stops the tap with a wait message. Any status other than "0" also needs a
        // duration of at least 2 seconds: "1.5", or an unparsable value left at 0, shows the
        // no-content toast, while "0" skips this check.
        if ("5".equals(meetingDetailBean.getGx_status())) {
            MyToast.show("数据准备中，请稍等");
            return;
        } else if (!"0".equals(meetingDetailBean.getGx_status())) {
            float audioLen = 0;
            try {
                audioLen = Float.valueOf(meetingDetailBean.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (audioLen < 2) {
                MyToast.show("无内容");
                return;
            }
        }


        // A tap while playing pauses, and a tap while paused resumes the same player. Otherwise,
        // on the first tap or after completion or error, a new player is built.
        if (aliyunVodPlayer != null && isStartPlay) { //在播放 这个时候点击暂停
            aliyunVodPlayer.pause(); //暂停
            animationDrawable.stop();
            isPause = true;
            isStartPlay = false;
            return;
        } else if (aliyunVodPlayer != null && isPause) { // 暂停时，开始播放。
            aliyunVodPlayer.start(); //开始
            isPause = false;
            isStartPlay = true;
            animationDrawable.start();
            return;
        }
        playUrl(); //开始播放
    }
}
