/*
 * Shows one meeting message fetched from the server and lets the user reply to it with text,
 * emoji, photos or a recorded voice clip. onCreate marks the message as read in the local
 * database, then initData fetches the detail and dataSet fills the header, web content, audio rows
 * and the video and audio lists. Three audio sources share one timer and a set of flags: a live
 * stream played by an AliPlayer, the meeting recording, and the user's own recorded clip, the last
 * two played through a single MediaPlayer, so starting one stops the others. The input bar
 * switches among the keyboard, an emoji panel sized to the saved keyboard height, a photo panel
 * and a voice recorder, and every reply goes through messageReply as a multipart upload on a
 * background thread.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AudioPlayAdapter;
import jalretec.dajing.com.adapter.EmojiVpAdapter;
import jalretec.dajing.com.adapter.VideoPlayAdapter;
import jalretec.dajing.com.base.MeetingDetailBean;
import jalretec.dajing.com.base.MyBaseFragmentActivity;
import jalretec.dajing.com.bean.AudioRecordListener;
import jalretec.dajing.com.bean.MessageIsReadBean;
import jalretec.dajing.com.bean.StopLiveEvent;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.GlobalLayoutListener;
import jalretec.dajing.com.util.KeyboardUtils;
import jalretec.dajing.com.util.MyAudioRecordUtil;
import jalretec.dajing.com.util.OnKeyboardChangedListener;
import jalretec.dajing.com.util.ScreenUtils;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LiveDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyVideoPlayView;
import jalretec.dajing.com.views.ResetSendMessageDialog;

/**
 * 消息详情
 */
public class MessageDetailActivity extends MyBaseFragmentActivity implements OnKeyboardChangedListener, TextView.OnEditorActionListener, View.OnLayoutChangeListener {


    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message_company_name)
    TextView messageCompanyName;
    @BindView(R.id.message_address)
    TextView messageAddress;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.web_view_content)
    WebView web_view_content;
    @BindView(R.id.audio_show_rl)
    RelativeLayout audioShowRl;
    @BindView(R.id.now_speak_audio_show_rl)
    RelativeLayout nowSpeakAudioShowRl;
    @BindView(R.id.now_speak_audio_play_status)
    ImageView nowSpeakAudioPlayStatus;
    @BindView(R.id.audio_name_time)
    TextView audioNameTime;
    @BindView(R.id.now_speak_audio_name_time)
    TextView nowSpeakAudioNameTime;
    @BindView(R.id.now_speak_audio_start_time)
    TextView nowSpeakAudioStartTime;
    @BindView(R.id.now_speak_audio_end_time)
    TextView nowSpeakAudioEndTime;
    @BindView(R.id.audio_play_status)
    ImageView audioPlayStatus;
    @BindView(R.id.audio_start_time)
    TextView audioStartTime;
    @BindView(R.id.audio_end_time)
    TextView audioEndTime;
    @BindView(R.id.video_list)
    RecyclerView videoList;
    @BindView(R.id.audio_list)
    RecyclerView audioList;
    @BindView(R.id.play_view)
    MyVideoPlayView playView;
    @BindView(R.id.sv_bg)
    ScrollView sv_bg;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.now_speak_seekBar)
    SeekBar nowSpeakSeekBar;
    @BindView(R.id.emjio_et)
    EditText emjioEt;
    @BindView(R.id.message_image)
    ImageView messageImage;
    @BindView(R.id.message_emjio)
    ImageView messageEmjio;
    @BindView(R.id.emoji_ll)
    LinearLayout emojiLl;
    @BindView(R.id.emoji_send)
    TextView emojiSend;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.point_ll)
    LinearLayout pointLl;
    @BindView(R.id.selected_photo)
    LinearLayout selectedPhoto;
    @BindView(R.id.start_cacmer)
    LinearLayout startCacmer;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.mojo_ll)
    LinearLayout mojoLl;
    @BindView(R.id.rl_root)
    FrameLayout rl_root;
    @BindView(R.id.record_audio)
    ImageView recordAudio;
    @BindView(R.id.record_audio_tv)
    TextView recordAudioTv;
    @BindView(R.id.delected_audio)
    ImageView delectedAudio;
    @BindView(R.id.audio_name_time_send)
    TextView audioNameTimeSend;
    @BindView(R.id.audio_start_time_send)
    TextView audioStartTimeSend;
    @BindView(R.id.audio_end_time_send)
    TextView audioEndTimeSend;
    @BindView(R.id.audio_play_status_send)
    ImageView audioPlayStatusSend;
    @BindView(R.id.audio_show_rl_send)
    RelativeLayout audioShowRlSend;
    @BindView(R.id.seekBar_send)
    SeekBar seekBarSend;
    @BindView(R.id.send_record_audio)
    TextView sendRecordAudio;
    @BindView(R.id.send_record_audio_fl)
    FrameLayout sendRecordAudioFl;
    /**
     * Created during field initialization, so it is tied to the thread that builds the activity;
     * timer tasks post their text updates through it so the TextViews are changed on that thread.
     */
    private Handler handler = new Handler();
    private String TAG="MessageDetailActivity";

    /**
     * Comes from the launching intent; it is the key for the local read mark and for the detail
     * request.
     */
    private String messageID;
    /**
     * A single progress ticker shared by the recording and recorded-clip playback paths; each path
     * creates it only when it is null, and every stop path cancels it and sets it to null.
     */
    private Timer timer;


    GlideRequests requests ;
    /**
     * Stays null until the detail request succeeds; dataSet, all three playback paths and
     * messageReply read from it.
     */
    private MeetingDetailBean messageDetailBean;
    //监听软键盘的高度
    private int keyHeight = 0;
    private int mode;
    /**
     * Whether the emoji panel counts as open; hideEmojiPanel acts only while this is true, so
     * callers clear it after calling, not before.
     */
    private boolean isEmogiShow;
    private LoadingDialog loadingDialog;
    private VideoPlayAdapter videoPlayAdapter;
    /**
     * Created on the first switch into voice mode and reused afterwards; onDestroy removes its
     * listener.
     */
    private MyAudioRecordUtil myAudioRecordUtil;

    private AudioPlayAdapter audioPlayAdapter;
    /**
     * Live-stream player; null when idle, and recreated on each fresh start because the completion
     * and error listeners release it and set it to null.
     */
    private AliPlayer aliyunVodPlayer;
    /**
     * Play animation for the recording row; animationDrawable2 serves the recorded-clip row and
     * animationDrawable3 the live-stream row.
     */
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;
    private AnimationDrawable animationDrawable3;
    /**
     * Shared by the recording and the recorded clip, so only one of them plays at a time; null
     * whenever no clip is loaded.
     */
    private MediaPlayer mediaPlayer;
    private boolean keyboardShown;
    /**
     * Set by the recorder callback; both the play button and the send button of the recorded-clip
     * bar use this path.
     */
    String sendRecordAudioPath;
    private LiveDialog liveDialog;
    /**
     * Together with aliPlayIsPause this turns the live-stream button into a toggle; while the
     * player exists at most one of the two flags is true.
     */
    private boolean aliPlayIsPlay;
    private boolean aliPlayIsPause;
    private int supportSoftInputHeight;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Set on the shared recorder singleton before any recording can start from this screen.
        AudioRecoderUtils.getInstance().isTmpConversition = false;
        MediaSessionConnection.getInstance().connect();
        // Glide requests bound to this activity, reused for every icon swap so the loads follow
        // the activity lifecycle.
        requests  = GlideApp.with(this);
        // Must run before initViewSet and any view access, since every view field is injected
        // here.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        messageID = intent.getStringExtra("messageID");
        mode = intent.getIntExtra("mode",0);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown only while the window is still alive; initData's callbacks dismiss
        // it.
        if(!isFinishing()&&!isDestroyed()){
            if(loadingDialog!=null){
                loadingDialog.show();
            }
        }
        // Checks for an existing row first so that opening the same message again never stores a
        // duplicate read mark.
        boolean exist = DataSupport.isExist(MessageIsReadBean.class,"messageID = ?",messageID);
        if(!exist){
            MessageIsReadBean messageIsReadBean = new MessageIsReadBean();
            messageIsReadBean.setMessageID(messageID);
            messageIsReadBean.save();
        }

        // Listeners are wired before the request starts, so the input bar works while the detail
        // is still loading.
        initViewSet();
        initData(messageID);
    }

    /**
     * Handles taps on the live-stream button: pause if playing, resume if paused, otherwise stop
     * other audio and build a new player that starts by itself once prepared.
     */
    private void aliPlaySet() {
        // Status "5" only shows a wait toast; no player is created.
        if("5".equals(messageDetailBean.getGx_status())){
            MyToast.show("数据准备中，请稍等");
            return;
        }
        // Every status other than "0" needs a usable duration. Example: duration "1.5" parses to
        // 1.5, which is below 2.0, so a toast is shown and nothing plays; an unparsable value
        // stays at 0 and is rejected the same way.
        if(!"0".equals(messageDetailBean.getGx_status())){
            float audioLen = 0;
            try {
                audioLen = Float.valueOf(messageDetailBean.getDuration());
            }catch (Exception e){
                e.printStackTrace();
            }
            if(audioLen<2.0f){
                MyToast.show("无内容");
                return;
            }
        }

        // An existing player is reused for pause and resume only; the branches below run just when
        // neither flag is set.
        if(aliyunVodPlayer!=null&&aliPlayIsPlay){
            aliyunVodPlayer.pause();
            aliPlayIsPause = true;
            aliPlayIsPlay = false;
            animationDrawable3.stop();
            return;
        }else if(aliyunVodPlayer!=null&&aliPlayIsPause){
            aliyunVodPlayer.start();
            aliPlayIsPause = false;
            aliPlayIsPlay = true;
            animationDrawable3.start();
            return;
        }
        // Stops the recording or recorded clip so two streams never play at once; the timer goes
        // first so its task stops reading mediaPlayer.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        // Only a playing MediaPlayer is released here; one that is prepared but idle keeps its
        // reference.
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }
        if(animationDrawable2!=null){
            animationDrawable2.stop();
        }
        if(animationDrawable!=null){
            animationDrawable.stop();
        }


        requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
        requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);

       // Stays visible until the AutoPlayStart info event or the error listener dismisses it.
       if(!isFinishing()&&!isDestroyed()){
           if(loadingDialog!=null){
               loadingDialog.show();
           }
       }
        aliyunVodPlayer= AliPlayerFactory.createAliPlayer(getApplicationContext());
        /**
        *设置播放结束监听
         */
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Frees the player on natural end and clears the flags, so the next tap builds a
                // fresh one.
                aliyunVodPlayer.reset();
                aliyunVodPlayer.release();
                aliyunVodPlayer = null;
                aliPlayIsPlay = false;
                if(animationDrawable3!=null){
                    animationDrawable3.stop();
                    animationDrawable3 = null;
                }
                // Moves the bar and label to the end using the server duration in seconds, e.g.
                // "30" becomes 30000 ms, the same scale dataSet used for the bar's maximum.
                nowSpeakSeekBar.setProgress(Integer.parseInt(messageDetailBean.getDuration())*1000);
                nowSpeakAudioStartTime.setText(TimeUtils.long2String(Integer.parseInt(messageDetailBean.getDuration())*1000));
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(
                        nowSpeakAudioPlayStatus);
            }
        });
        /**
         * 设置播放错误监听
         */
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // On any playback error the player is released and the flags reset, so a later tap
                // starts over.
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                //释放播放器
                aliyunVodPlayer.reset();
                aliyunVodPlayer.release();
                aliyunVodPlayer = null;
                aliPlayIsPlay = false;
                if(animationDrawable3!=null){
                    animationDrawable3.stop();
                    animationDrawable3 = null;
                }
                ActivityUtil.tip(MessageDetailActivity.this,"讲话，会议已结束，请稍后回听");
            }
        });

        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // AutoPlayStart arrives because setAutoPlay(true) is set below; only then is the
                // stream marked as playing and the animation attached.
                if(infoBean.getCode() == InfoCode.AutoPlayStart){
                    aliPlayIsPlay = true;

                    if(loadingDialog!=null){
                        loadingDialog.dismiss();
                    }
                    if(animationDrawable3==null){
                        animationDrawable3 = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                    }
                    nowSpeakAudioPlayStatus.setImageDrawable(animationDrawable3);
                    if(!animationDrawable3.isRunning()) {
                        animationDrawable3.start();
                    }
                }else if(infoBean.getCode() == InfoCode.CurrentPosition){
                    // Position events carry the playback position in the extra value, written
                    // straight into the bar whose maximum dataSet set from the duration.
                    nowSpeakSeekBar.setProgress((int)infoBean.getExtraValue());
                    nowSpeakAudioStartTime.setText(TimeUtils.long2String(infoBean.getExtraValue()));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

            }
        });
        // The stream address comes from the detail's url field, the same field whose non-empty
        // value made the live row visible.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(messageDetailBean.getUrl());
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.setVolume(1.0f);
        aliyunVodPlayer.setAutoPlay(true);
        // Reads the current config, changes the timeout, retry and buffer values, and writes it
        // back with setConfig before prepare.
        PlayerConfig config = aliyunVodPlayer.getConfig();
        config.mNetworkTimeout = 5000;
        config.mNetworkRetryCount = 3;
        config.mMaxDelayTime = 4000;
        config.mMaxBufferDuration = 30000;
        config.mHighBufferDuration = 30000;
        config.mStartBufferDuration = 2000;
        aliyunVodPlayer.setConfig(config);
        // Preparation is asynchronous; with auto-play on, playback begins without a start call and
        // is reported through the info listener.
        aliyunVodPlayer.prepare();

    }
    /**
     * Runs on the main thread when a StopLiveEvent is posted: tears down whichever player exists
     * and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopLiveEvent event) {
        if(aliyunVodPlayer!=null){
            aliyunVodPlayer.stop();
            aliyunVodPlayer.reset();
            aliyunVodPlayer.release();
            ActivityUtil.closedActivity(MessageDetailActivity.this);
        }
        if(playView!=null){
            playView.release();
            playView = null;
            ActivityUtil.closedActivity(MessageDetailActivity.this);
        }
    }
    /**
     * Pauses and resumes the video view with the activity so it does not keep playing in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(playView!=null){
            playView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(playView!=null){
            playView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the MediaPlayer is released so a pending tick does not
        // read a released player.
        if(timer!=null){
            timer.cancel();
            timer =null;
        }
        if(audioPlayAdapter!=null){
            audioPlayAdapter.clean();
        }
        // Stops shared music playback and drops its listeners when leaving this screen.
        MusicManager.getInstance().stopMusic();
        MusicManager.getInstance().clearPlayerEventListener();
        if(playView!=null){
            playView.release();
        }

        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            // Released whether or not it was playing; stop is only called on a playing instance.
            mediaPlayer.release();
        }
        if(aliyunVodPlayer!=null){
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
        if(myAudioRecordUtil!=null){
            myAudioRecordUtil.removeRecordListener();
        }

        // Called last so every player and listener above is freed while the activity is still
        // intact.
        super.onDestroy();
    }

    /**
     * Wires the back icon, keyboard and emoji listeners, and triggers the first keyboard-height
     * measurement.
     */
    private void initViewSet() {
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Video playback is closed before the screen is left.
                if(videoPlayAdapter!=null){
                    videoPlayAdapter.setCloseVideo();
                }
                ActivityUtil.closedActivity(MessageDetailActivity.this);
            }
        });
        // The global-layout helper reports keyboard changes back to onChange on this activity.
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(rl_root,this));
        emjioEt.setOnEditorActionListener(this);
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(this);
        emojiViewpager.setAdapter(emojiVpAdapter);
        //表情点击监听
        emojiVpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                // The "del" key sends a real delete key event to the field, so it removes the
                // character before the cursor; any other emoji is appended at the end of the text.
                if ("del" .equals(emoji)) {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    emjioEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else {
                    emjioEt .append(emoji);
                }
            }
        });
        emojiVpAdapter.setupWithPagerPoint(emojiViewpager , pointLl );
        emojiViewpager.setCurrentItem(0);
        //首次进入时若未保存软键盘高度则弹出软键盘测量
        init();
        emjioEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field switches back to the keyboard: the emoji icon is restored, the
                // panel hides with the keyboard requested, and the photo panel closes.
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                hideEmojiPanel(true);
                isEmogiShow = false;
                if(photoRl.getVisibility()==View.VISIBLE){
                    photoRl.setVisibility(View.GONE);
                    photoRl.invalidate();
                }
                emojiLl.invalidate();
            }
        });
        // Gaining focus also closes the photo panel, which covers taps made without a click event.
        emjioEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if(photoRl.getVisibility()==View.VISIBLE){
                        photoRl.setVisibility(View.GONE);
                        photoRl.invalidate();
                    }
                }
            }
        });
    }

    /**
     * Requests the meeting detail for the logged-in user; the loading dialog is dismissed on both
     * outcomes, but dataSet only runs when the response reports success.
     */
    private void initData(String messageID) {
        //获取会议信息详情
        Call<BaseBean<MeetingDetailBean>> call = Service.getApiManager().getMeetingDetail(BaseApplication.getLoginBean().getUid(),messageID);
        call.enqueue(new CBImpl<BaseBean<MeetingDetailBean>>() {
            @Override
            protected void success(BaseBean<MeetingDetailBean> messageDetailBeanBaseBean) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                if (messageDetailBeanBaseBean.isSuccess()) {
                    messageDetailBean = messageDetailBeanBaseBean.getData();
                    dataSet();
                }

            }
            @Override
            protected void error(AppError error) {
                super.error(error);
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fills the screen from messageDetailBean; a null bean or a bean without an id leaves the
     * screen empty.
     */
    private void dataSet() {
        if(messageDetailBean==null||messageDetailBean.getId()==null){
            return;
        }
        //发送消息的是当前用户重发
        if(messageDetailBean!=null&&messageDetailBean.getUid()!=null&&BaseApplication.getLoginBean().getUid().equals(messageDetailBean.getUid())){
            back.setRightString("重发");
            back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    ResetSendMessageDialog resetSendMessageDialog = new ResetSendMessageDialog(MessageDetailActivity.this,R.style.dialog);
                    resetSendMessageDialog.show();
                    resetSendMessageDialog.setId(messageDetailBean.getId());
                }
            });
        }else{
            back.setRightString("");
        }
        RequestOptions glideOptions = new RequestOptions().centerCrop()
                .transform(new GlideRoundTransform(this));
        requests.load(messageDetailBean.getLogo()).placeholder(R.drawable.img_default).apply(glideOptions).into(messageIcon);
        messageCompanyName.setText(messageDetailBean.getUnit()+" - "+messageDetailBean.getName());
        messageTime.setText(messageDetailBean.getRiqi());
        messageAddress.setText(messageDetailBean.getAddress());
        audioNameTime.setText(messageDetailBean.getName());
        // Content is loaded into the web view only for a non-empty link; otherwise it keeps its
        // layout visibility.
        if(messageDetailBean.getLink().length()>0){
            web_view_content.loadUrl(messageDetailBean.getLink());
            web_view_content.setVisibility(View.VISIBLE);
        }
        // An empty audio field hides the recording row; anything else shows it and fills its end
        // time.
        if(!"".equals(messageDetailBean.getAudio())){
            audioShowRl.setVisibility(View.VISIBLE);
            audioNameTime.setText(messageDetailBean.getName());
            audioSetView();
        }else{
            audioShowRl.setVisibility(View.GONE);
        }
        if(!"".equals(messageDetailBean.getUrl())){
            nowSpeakAudioShowRl.setVisibility(View.VISIBLE);
            nowSpeakAudioNameTime.setText(messageDetailBean.getTitle());
            // When both the recording and the live stream exist, the two rows get the message name
            // with distinct suffixes so they can be told apart.
            if(!"".equals(messageDetailBean.getAudio())&&!"".equals(messageDetailBean.getUrl())){
                nowSpeakAudioNameTime.setText(messageDetailBean.getName()+"实时讲话");
                audioNameTime.setText(messageDetailBean.getName()+"录音");
            }
            // Duration is in seconds; e.g. "90" gives a bar maximum of 90000 ms and the matching
            // end label. A value of "0" leaves the bar unchanged.
            if(!"0".equals(messageDetailBean.getDuration())){
                nowSpeakSeekBar.setMax((int)(Float.valueOf(messageDetailBean.getDuration())*1000));
                nowSpeakAudioEndTime.setText(TimeUtils.long2String((long)(Float.valueOf(messageDetailBean.getDuration())*1000)));
            }
        }else{
            nowSpeakAudioShowRl.setVisibility(View.GONE);
        }

        //获取视频列表内容
        if(messageDetailBean.getVideo_array().size()>0){
            videoList.setLayoutManager(new LinearLayoutManager(this));
            videoPlayAdapter  = new VideoPlayAdapter(this);
            videoList.setAdapter(videoPlayAdapter);
            videoPlayAdapter.setData(messageDetailBean.getVideo_array());
        }
        if(messageDetailBean.getMp_array().size()>0){
            audioPlayAdapter = new AudioPlayAdapter(this);
            audioList.setLayoutManager(new LinearLayoutManager(this));
            audioList.setAdapter(audioPlayAdapter);
            audioPlayAdapter.setData(messageDetailBean.getMp_array());
        }

    }


    /**
     * Sets the recording's end label from its length in seconds, e.g. "45" becomes 45000 ms.
     */
    private void audioSetView() {
        audioEndTime.setText(TimeUtils.long2String(Integer.parseInt(messageDetailBean.getAudio_leng())*1000));
    }
    /**
     * Toggles the meeting recording: stops the live stream, stops a playing clip and returns, or
     * otherwise loads the recording and plays it once prepared.
     */
    private void audioset() {
        if(aliyunVodPlayer!=null){
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
            if(animationDrawable3!=null){
                animationDrawable3.stop();

            }
        }
        // The live-stream icon is reset even when no live player existed, since any tap here ends
        // the live stream.
        requests.load(R.mipmap.icon_travel_preview_audio_stop).into(nowSpeakAudioPlayStatus);
        if(mediaPlayer!=null){
            // A playing clip means this tap is a stop; the instance is stopped and dropped, and
            // the method returns before any new source is loaded.
            if(mediaPlayer.isPlaying()){
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
                if(animationDrawable2!=null){
                    animationDrawable2.stop();
                }
                if(animationDrawable!=null){
                    animationDrawable.stop();
                }
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                return;
            }
        }
        // A new player is created only when none exists; a player that is still preparing keeps
        // its source and only gets fresh listeners.
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(messageDetailBean.getAudio());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // prepareAsync returns at once and the prepared callback comes later through the main
        // looper, so setting the listener after it still catches the event.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                // Announces that this screen started audio playback to any EventBus subscribers.
                EventBus.getDefault().post(new TravelMediaPlayEvent());
                if(animationDrawable==null){
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                }
                mediaPlayer.start();
                audioPlayStatus.setImageDrawable(animationDrawable);
                if(!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                // The end label and bar maximum come from the player's own duration, which can
                // differ from the server's length; a 500 ms timer then advances the bar and posts
                // the time label through the handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioEndTime.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                        seekBar.setMax(mediaPlayer.getDuration());
                        if(timer == null){
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if(mediaPlayer!=null){
                                        final int position = mediaPlayer.getCurrentPosition();
                                        seekBar.setProgress(position);
                                        Log.e("setProgress"," getCurrentPosition = "+ position);
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                audioStartTime.setText(TimeUtils.long2String(position));
                                            }
                                        });
                                    }
                                }
                            }, 0, 500);
                        }

                    }
                });
            }
        });
        // At the end the bar is pinned to the full duration, the ticker is cancelled, and the
        // player is released and set to null so the next tap loads it again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                seekBar.setProgress(mediaPlayer.getDuration());
                audioStartTime.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
            }
        });

    }
    /**
     * Same toggle as audioset but for the user's recorded clip at audioPath, driving the send
     * bar's icon, labels, seek bar and animationDrawable2.
     */
    private void audioset2(String audioPath) {
        if(aliyunVodPlayer!=null){
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
            if(animationDrawable3!=null){
                animationDrawable3.stop();

            }
        }
        requests.load(R.mipmap.icon_travel_preview_audio_stop).into(nowSpeakAudioPlayStatus);


        // A playing clip, whether the recording or this one, is stopped and the method returns, so
        // a tap while anything plays only stops it.
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;
                if(animationDrawable!=null){
                    animationDrawable.stop();
                }
                if(animationDrawable2!=null){
                    animationDrawable2.stop();
                }
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);
                return;
            }
        }
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioPath);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                EventBus.getDefault().post(new TravelMediaPlayEvent());
                if(animationDrawable2==null){
                    animationDrawable2 = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                }
                mediaPlayer.start();
                audioPlayStatusSend.setImageDrawable(animationDrawable2);
                if(!animationDrawable2.isRunning()) {
                    animationDrawable2.start();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioEndTimeSend.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                        seekBarSend.setMax(mediaPlayer.getDuration());
                        // Reuses the shared timer only if none is running, so one ticker at a time
                        // updates the send bar every 500 ms.
                        if(timer == null){
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if(mediaPlayer!=null){
                                        seekBarSend.setProgress(mediaPlayer.getCurrentPosition());
                                        Log.e("setProgress"," getCurrentPosition = "+ mediaPlayer.getCurrentPosition());

                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                audioStartTimeSend.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                            }
                                        });
                                    }
                                }
                            }, 0, 500);
                        }

                    }
                });
            }
        });
        // The completion handler mirrors audioset's but updates the send bar, then frees the
        // player so replaying reloads the file.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);
                seekBarSend.setProgress(mediaPlayer.getDuration());
                audioStartTimeSend.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer=null;

            }
        });

    }
    /**
     * One handler for the playback buttons, the input-bar toggles, the recorded-clip bar and the
     * picture pickers.
     */
    @OnClick({R.id.audio_play_status,R.id.message_image, R.id.message_emjio,R.id.record_audio,R.id.now_speak_audio_play_status,R.id.selected_photo,R.id.start_cacmer,R.id.sv_bg,R.id.delected_audio,R.id.send_record_audio,R.id.audio_play_status_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_record_audio:
                // Type "3" sends the recorded clip with no text and no images.
                messageReply("3",null,"",sendRecordAudioPath);
                break;
            case R.id.delected_audio:
                sendRecordAudioFl.setVisibility(View.GONE);
                break;
            case R.id.now_speak_audio_play_status:
                aliPlaySet();
                break;
            case R.id.audio_play_status:
                audioset();
                break;
            case R.id.audio_play_status_send:
                audioset2(sendRecordAudioPath);
                break;
            // Tapping the content area closes the emoji panel without bringing the keyboard up.
            case R.id.sv_bg:
                hideEmojiPanel(false);
                isEmogiShow = false;
                break;
            case R.id.message_image:
                // The photo button hides the emoji panel and keyboard, then toggles the photo
                // panel.
                emojiLl.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(emjioEt);
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                if(photoRl.getVisibility()==View.VISIBLE){
                    photoRl.setVisibility(View.GONE);
                }else{
                    photoRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.message_emjio:
                if(photoRl.getVisibility()==View.VISIBLE){
                    photoRl.setVisibility(View.GONE);
                }
                // While the panel is open the button returns to the keyboard; otherwise it leaves
                // voice mode if needed, shows the keyboard icon and opens the panel at the saved
                // height.
                if(isEmogiShow){
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    hideEmojiPanel(true);
                    isEmogiShow = false;
                }else{
                    isEmogiShow = true;
                    if(emjioEt.getVisibility()==View.GONE){
                        emjioEt.setVisibility(View.VISIBLE);
                    }
                    recordAudio.setImageResource(R.mipmap.icon_message_audio);
                    messageEmjio.setImageResource(R.mipmap.icon_keyboard);
                    recordAudioTv.setVisibility(View.GONE);
                    showEmojiPanel();
                }
                break;
            //录制声音
            case R.id.record_audio:
                // A visible record label means voice mode is on, so this tap returns to text input
                // with the keyboard.
                if(recordAudioTv.getVisibility()==View.VISIBLE){
                    recordAudioTv.setVisibility(View.GONE);
                    emjioEt.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(emjioEt);

                    if(emojiLl.getVisibility()==View.VISIBLE){
                        emojiLl.setVisibility(View.GONE);
                    }
                    recordAudio.setImageResource(R.mipmap.icon_message_audio);
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    isEmogiShow = false;
                }else{
                    // Entering voice mode hides every other panel and the keyboard, then shows the
                    // record label.
                    emojiLl.setVisibility(View.GONE);
                    photoRl.setVisibility(View.GONE);
                    emjioEt.setVisibility(View.GONE);
                    recordAudioTv.setVisibility(View.VISIBLE);
                    recordAudio.setImageResource(R.mipmap.icon_keyboard);
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    KeyboardUtils.hideKeyboard(emjioEt);
                    isEmogiShow = false;
                    // The recorder is built once; its callback shows the send bar with the clip
                    // length and keeps the file path for playing and sending.
                    if(myAudioRecordUtil==null){
                        myAudioRecordUtil = new MyAudioRecordUtil(this,recordAudioTv,MessageDetailActivity.this);
                        myAudioRecordUtil.setRecordListener(new AudioRecordListener() {
                            @Override
                            public void audioRecordListener(String path, long timeL) {
                                sendRecordAudioFl.setVisibility(View.VISIBLE);
                                audioNameTimeSend.setText(BaseApplication.userName);
                                audioEndTimeSend.setText(TimeUtils.long2String(timeL));
                                audioStartTimeSend.setText("00:00");
                                seekBarSend.setProgress(0);
                                sendRecordAudioPath = path;
                            }
                        });
                        myAudioRecordUtil.recordAudioSet();
                    }
                }
                break;
            case R.id.selected_photo:
                // Opens the gallery for up to four images, compressed as JPEG; request code 188 is
                // matched in onActivityResult.
                PictureSelector.create(MessageDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(4)

                        .compress(true)
                        .imageFormat(".JPEG")
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.start_cacmer:
                // The camera path uses the same request code, so both pickers feed the same upload
                // path.
                PictureSelector.create(MessageDetailActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .imageFormat(".JPEG")
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            default:break;
        }
    }

    @Override
    public void onBackPressed() {
        // Video is closed first; a press consumed by the video view goes no further.
        if(videoPlayAdapter!=null){
            videoPlayAdapter.setCloseVideo();
        }
        if (playView != null && playView.onBackPressed()) {
            return;
        }

        if (liveDialog != null && liveDialog.isShowing()) {
            liveDialog.dismiss();
        }
        // With the emoji panel open, back only closes the panel and keyboard; otherwise the screen
        // is closed.
        if(isEmogiShow){
            isEmogiShow = false;
            emojiLl.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(emjioEt);
        }else{
            ActivityUtil.closedActivity(this);
        }
    }

    //消息回复的接口 如果文字只传内容 如果图片不用传内容
    private void messageReply(String type, List<String> imgs, String content,String audioPath){
        if(messageDetailBean==null){
            return;
        }
        if(!isFinishing()&&!isDestroyed()){
            if(loadingDialog!=null){
                loadingDialog.show();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Each image becomes its own part named by its index, e.g. two images give parts
                // "file0" and "file1".
                if (imgs != null && imgs.size() > 0) {
                    for (int i = 0; i < imgs.size(); i++) {
                        File file = new File(imgs.get(i));
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
                // An empty audioPath adds no audio part; text and image replies pass "".
                if(!"".equals(audioPath)){
                    File file = new File(audioPath);
                    builder.addFormDataPart("audio", file.getName(), RequestBody.create(MediaType.parse("audio/*"), file));
                }
                // pid is the message sender's uid and tid is the message id, both taken from the
                // loaded detail.
                builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("pid", messageDetailBean.getUid())
                        .addFormDataPart("types", type)
                        .addFormDataPart("tid", messageDetailBean.getId())
                        .addFormDataPart("phone", "1")
                        .addFormDataPart("content", content);
                RequestBody requestBody = builder.build();
                Request request = new Request.Builder()
                        .url("http://api.example/v1/AddReply")
                        .post(requestBody)
                        .build();
                try {
                    Response response = mOkHttpClient.newCall(request).execute();
                    response.close();
                    if (response.isSuccessful()) {
                        // A successful voice reply also hides the recorded-clip bar; any reply
                        // outcome dismisses the loading dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if("3".equals(type)){
                                    sendRecordAudioFl.setVisibility(View.GONE);
                                }
                                MyToast.show("消息回复成功");
                                if(loadingDialog!=null){
                                    loadingDialog.dismiss();
                                }
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("消息回复失败");
                                if(loadingDialog!=null){
                                    loadingDialog.dismiss();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Network or I/O failures end the same way as an unsuccessful response: a
                    // failure toast and the dialog dismissed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("消息回复失败");
                            if(loadingDialog!=null){
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 188 are handled; cancelled picks change
        // nothing.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    strings.add(selectList.get(i).getPath());
                }
                // An upload starts only when at least one path came back; the photo panel closes
                // either way.
                if (strings.size() > 0) {
                    messageReply("2",strings,"","");
                }
                photoRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keyboard changes from the global-layout helper are only logged.
     */
    @Override
    public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
        Log.e(TAG, "isshow  "+isShow+" keyboardHeight = "+keyboardHeight);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId){
            // The IME send action submits the trimmed text as a type "1" reply; blank input sends
            // nothing. Returning false leaves the default editor handling in place.
            case EditorInfo.IME_ACTION_SEND:
                String messsageText = emjioEt.getText().toString().trim();
                if(messsageText.length()>0){
                    messageReply("1",null,messsageText,"");
                }
                break;

        }
        return false;
    }

    /**
     * The send button beside the emoji panel uses the same trim-and-send rule as the IME send
     * action.
     */
    @OnClick(R.id.emoji_send)
    public void onViewClicked() {
        String messsageText = emjioEt.getText().toString().trim();
        if(messsageText.length()>0){
            messageReply("1",null,messsageText,"");
        }
    }
    /**
     * A drop of the bottom edge larger than keyHeight counts as the keyboard opening and closes
     * the emoji panel. With keyHeight at 0, any shrink qualifies, e.g. bottom moving from 1800 to
     * 1100.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            Log.e("onLayoutChange===", "监听到软键盘弹起");
            messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
            hideEmojiPanel(true);
            isEmogiShow = false;
            emojiLl.invalidate();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            Log.e("onLayoutChange===", "监听到软件盘关闭");
        }
    }


    /**
     * On first use no height is stored, so the keyboard is opened after 200 ms and measured,
     * giving the emoji panel a height for later.
     */
    private void init() {
        int softKeyboardHeight = getSoftKeyboardHeightLocalValue();
        if(softKeyboardHeight==0){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyboard(true);
                }
            }, 200L);
        }
    }

    /**
     * 显示表情面板
     */
    private void showEmojiPanel() {
        // A non-zero measurement means the keyboard is up, so it is hidden and the panel takes its
        // height; otherwise the stored height is used.
        int softKeyboardHeight = getSoftKeyboardHeight();
        if (softKeyboardHeight == 0) {
            softKeyboardHeight = getSoftKeyboardHeightLocalValue();
        } else {
            KeyboardUtils.hideKeyboard(emjioEt);
        }
        final int finalSoftKeyboardHeight = softKeyboardHeight;
        // Applied after 100 ms so the panel appears once the keyboard hide request has been
        // handled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiLl.getLayoutParams().height = finalSoftKeyboardHeight;
                emojiLl.setVisibility(View.VISIBLE);
            }
        }, 100L);
    }
    /**
     * 隐藏表情面板
     *
     * @param showSoftKeyboard 是否显示软键盘
     */
    private void hideEmojiPanel(boolean showSoftKeyboard) {
        if (isEmogiShow) {
            emojiLl.setVisibility(View.GONE);
            if (showSoftKeyboard) {
                showSoftKeyboard(false);
            }
        }
    }

    /**
     * 强制显示软键盘
     *
     * @param saveSoftKeyboardHeight 是否保存软键盘高度
     */
    private void showSoftKeyboard(boolean saveSoftKeyboardHeight) {
        // Focus comes first so the keyboard attaches to the input field.
        emjioEt.requestFocus();
        KeyboardUtils.showKeyboard(emjioEt);
        if (saveSoftKeyboardHeight) {
            // Measured 200 ms later, once the keyboard has had time to open and shrink the visible
            // frame.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSoftKeyboardHeight();
                }
            }, 200L);
        }
    }
    /**
     * 获取软键盘的高度
     */
    private int getSoftKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Keyboard height is the available height minus the visible frame and the status bar.
        // Example: 1800 − 1100 − 70 = 630, which is stored; a zero result is returned but never
        // stored.
        int displayHeight = r.bottom - r.top;
        int availableHeight = ScreenUtils.getAvailableScreenHeight(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int softInputHeight = availableHeight - displayHeight - statusBarHeight;
        Log.e("TAG-di", displayHeight+"");
        Log.e("TAG-av", availableHeight+"");
        Log.e("TAG-so", softInputHeight+"");
        if (softInputHeight != 0) {
            PrefUtils.putInt(this, BaseApplication.KEyBROAFCASTHEIGHT, softInputHeight);
        }
        return softInputHeight;
    }

    /**
     * 读取本地保存的键盘高度
     */
    private int getSoftKeyboardHeightLocalValue() {
        // Returns 0 until getSoftKeyboardHeight has stored a non-zero measurement.
        int mSoftKeyboardHeight = PrefUtils.getInt(this, BaseApplication.KEyBROAFCASTHEIGHT, 0);
        return mSoftKeyboardHeight;
    }
    /**
     * 检查当前软键盘是否显示.
     */
    private boolean isSoftKeyboardShown() {
        // Also stores the height as a side effect whenever it is non-zero.
        return getSoftKeyboardHeight() != 0;
    }
}
