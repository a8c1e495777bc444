/*
 * Shows one message's detail page and lets the user reply to it with text, images or a recorded
 * clip. onCreate records the message as read in the local LitePal table and wires the input bar.
 * With mode 1 it asks the server for a stream status and plays the returned URL inside a
 * LiveDialog through an AliPlayer; otherwise initData loads the detail and dataSet fills the
 * views. Every reply goes through messageReply, which posts a multipart form on a worker thread
 * and reloads the detail on success. Both audio playback paths share the single mediaPlayer,
 * timer, handler and localPlayerID fields, and the emoji panel is sized to a keyboard height
 * measured from the window and cached in preferences.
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
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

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
import jalretec.dajing.com.adapter.EmojiVpAdapter;
import jalretec.dajing.com.adapter.MessagePLDetailAdapter;
import jalretec.dajing.com.base.MeetingDetailBean;
import jalretec.dajing.com.base.MyBaseFragmentActivity;
import jalretec.dajing.com.bean.AudioRecordListener;
import jalretec.dajing.com.bean.MessageIsReadBean;
import jalretec.dajing.com.bean.StopLiveEvent;
import jalretec.dajing.com.bean.StreamLiveBean;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.bean.TravelSyntheticAudioPlayEvent;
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

/**
 * Acts as its own listener for three things: keyboard state reported through GlobalLayoutListener
 * (onChange), the send action of the input box (onEditorAction), and view bounds changes
 * (onLayoutChange).
 */
public class MessageCanPLDetailActivity extends MyBaseFragmentActivity implements OnKeyboardChangedListener,
        TextView.OnEditorActionListener ,View.OnLayoutChangeListener{

    @BindView(R.id.play_view)
    MyVideoPlayView playView;
    /**
     * Glide request manager bound to this activity in onCreate; dataSet and audioset2 load images
     * through it, so it must be set before either runs.
     */
    GlideRequests requests;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.rl_root)
    LinearLayout rl_root;
    @BindView(R.id.message_icon)
    ImageView messageIcon;
    @BindView(R.id.message_company_name)
    TextView messageCompanyName;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_address)
    TextView messageAddress;
    @BindView(R.id.pl_recycler_view)
    RecyclerView pl_recycler_view;
    @BindView(R.id.web_view_content)
    WebView webViewContent;

    @BindView(R.id.audio_show_rl)
    RelativeLayout audioShowRl;
    @BindView(R.id.audio_name_time)
    TextView audioNameTime;
    @BindView(R.id.audio_play_status)
    ImageView audioPlayStatus;
    @BindView(R.id.audio_end_time)
    TextView audioEndTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.audio_start_time)
    TextView audioStartTime;

    @BindView(R.id.audio_show_rl_send)
    RelativeLayout audioShowRlSend;
    @BindView(R.id.audio_name_time_send)
    TextView audioNameTimeSend;
    @BindView(R.id.audio_play_status_send)
    ImageView audioPlayStatusSend;
    @BindView(R.id.audio_end_time_send)
    TextView audioEndTimeSend;
    @BindView(R.id.seekBar_send)
    SeekBar seekBarSend;
    @BindView(R.id.audio_start_time_send)
    TextView audioStartTimeSend;
    @BindView(R.id.send_record_audio_fl)
    FrameLayout sendRecordAudioFl;
    @BindView(R.id.message_emjio)
    ImageView messageEmjio;
    @BindView(R.id.emjio_et)
    EditText emjioEt;
    @BindView(R.id.record_audio)
    ImageView recordAudio;

    @BindView(R.id.emoji_ll)
    LinearLayout emojiLl;
    @BindView(R.id.emoji_send)
    TextView emojiSend;
    @BindView(R.id.message_image)
    ImageView messageImage;
    @BindView(R.id.send_record_audio)
    TextView sendRecordAudio;
    @BindView(R.id.mojo_ll)
    LinearLayout mojoLl;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.point_ll)
    LinearLayout pointLl;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.selected_photo)
    LinearLayout selectedPhoto;
    @BindView(R.id.start_cacmer)
    LinearLayout startCacmer;
    @BindView(R.id.delected_audio)
    ImageView delectedAudio;
    @BindView(R.id.show_no_read)
    SuperButton show_no_read;
    @BindView(R.id.record_audio_tv)
    TextView recordAudioTv;
    /**
     * One timer drives the progress updates of whichever clip is playing. Every path nulls it
     * after cancel(), because the prepare callbacks create a new one only when this field is null.
     */
    private Timer timer;
    /**
     * Single player shared by the message clip, the list clips and the recorded clip. Null means
     * nothing is loaded; both completion listeners release it and set it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created on the main thread, so runnables posted from timer threads run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Playback animation for clips started through the event path; animationDrawable2 below serves
     * the recorded clip in audioset2.
     */
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;
    /**
     * Views of the row that is playing now, taken from the last play event. The prepared, timer
     * and completion callbacks write into them, so they must point at the current row before those
     * callbacks fire.
     */
    private ImageView audioPlayerIV;
    private TextView audioStartTV;
    SeekBar seekBar_tmp;
    private String messageID;
    /**
     * Filled only by a successful initData reply. Until then it is null, and the handlers that
     * read it (show_no_read, audio_play_status, messageReply) expect the detail to have loaded.
     */
    private MeetingDetailBean messageDetailBean;
    private LoadingDialog loadingDialog;
    private String TAG = "MessageDetailActivity";
    private boolean keyboardShown;
    /**
     * Threshold for the bottom change in onLayoutChange. Nothing in this class reassigns it, so
     * any non-zero shrink or growth passes the check.
     */
    private int keyHeight = 0;
    /**
     * True while the input bar is in emoji state. hideEmojiPanel acts only when it is set, and
     * onBackPressed reads it to choose between closing the panel and closing the activity.
     */
    private boolean isEmogiShow;
    /**
     * Read from the "mode" extra with a default of 0; only the value 1 takes the live-stream path
     * in onCreate.
     */
    private int mode;
    private LiveDialog liveDialog;
    /**
     * Created only in mode 1, after a successful status reply that does not carry status 2.
     */
    private AliPlayer aliyunVodPlayer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_can_pl_detail);
        // The flag is cleared before anything else runs, so the shared recorder starts this screen
        // outside temporary-session mode.
        AudioRecoderUtils.getInstance().isTmpConversition = false;//临时会话开关置为false
        requests = GlideApp.with(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        messageID = intent.getStringExtra("messageID");
        mode = intent.getIntExtra("mode", 0);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown only while the activity is alive; showing a dialog on a finishing or
        // destroyed activity's window fails.
        if (!isFinishing()&&!isDestroyed()) {
            if (loadingDialog != null){
                loadingDialog.show();
            }
        }
        // 将此条信息记为已读
        boolean exist = DataSupport.isExist(MessageIsReadBean.class, "messageID = ?", messageID);
        // The row is saved only when none exists for this ID, so opening the same message again
        // adds no duplicate rows.
        if (!exist){
            MessageIsReadBean messageIsReadBean = new MessageIsReadBean();
            messageIsReadBean.setMessageID(messageID);
            messageIsReadBean.save();
        }
        // The input bar is wired before any network call, so it works while the detail or stream
        // status is still loading.
        initViewSet();
        if (mode == 1) {
            String stream = intent.getStringExtra("stream");
            String title = intent.getStringExtra("title");
            // Asks for the status of the stream named in the "stream" extra for the logged-in
            // user; the "title" extra is used only as the dialog name.
            Call<BaseBean<StreamLiveBean>> call = Service.getApiManager().getStreamStatus(BaseApplication.getLoginBean().getUid(), stream);
            call.enqueue(new CBImpl<BaseBean<StreamLiveBean>>() {
                @Override
                protected void success(BaseBean<StreamLiveBean> liveBeanBaseBean) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // When the success flag is false, only the loading dialog closes and nothing
                    // is played.
                    if (liveBeanBaseBean.isSuccess()){
                        StreamLiveBean data = liveBeanBaseBean.getData();
                        // Status 2 shows the "no content yet" tip and returns before any dialog or
                        // player is created.
                        if (data.getGx_status() == 2){
                            ActivityUtil.tip(MessageCanPLDetailActivity.this,"此条信息暂无内容，请稍后再看");
                            return;
                        }
                        liveDialog = new LiveDialog(MessageCanPLDetailActivity.this, R.style.dialog, 1);
                        liveDialog.show();
                        liveDialog.setName(title);
                        // The player is built with the application context instead of the
                        // activity.
                        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
                        //给播放器配置播放信息
                        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion() {
                                // 直播完成通知，收到通知后界面需要停止刷新
                                if (liveDialog != null) {
                                    // The listener acts only while a dialog exists. It closes the
                                    // dialog, then resets and releases the player in that order,
                                    // and tells the user the talk has ended.
                                    liveDialog.dismiss();
                                    aliyunVodPlayer.reset();
                                    aliyunVodPlayer.release();
                                    aliyunVodPlayer = null;
                                    ActivityUtil.tip(MessageCanPLDetailActivity.this, "讲话已结束");
                                }
                            }
                        });
                        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                // 直播失败
                                if (liveDialog != null) {
                                    // Same teardown as on completion, with a different tip text.
                                    liveDialog.dismiss();
                                    aliyunVodPlayer.reset();
                                    aliyunVodPlayer.release();
                                    aliyunVodPlayer = null;
                                    ActivityUtil.tip(MessageCanPLDetailActivity.this, "讲话，会议已结束，请稍后回听");
                                }
                            }
                        });
                        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                            @Override
                            public void onInfo(InfoBean infoBean) {
                                infoBean.getCode();
                            }
                        });
                        //设置播放源
                        UrlSource urlSource = new UrlSource();
                        // The play URL comes from the status reply, not from the intent.
                        urlSource.setUri(data.getUrl());
                        aliyunVodPlayer.setDataSource(urlSource);
                        aliyunVodPlayer.setVolume(1.0f);
                        // With auto play on, prepare() below starts playback as soon as the source
                        // is ready, so no start() call is needed.
                        aliyunVodPlayer.setAutoPlay(true);
                        // The config object is read, edited and written back with setConfig before
                        // prepare, so the values apply to this source. Timeout and buffer values
                        // are in milliseconds: a 5000 ms timeout with 3 retries, 2000 ms to start,
                        // 30000 ms high and max buffer, and a 4000 ms delay limit.
                        PlayerConfig playerConfig = aliyunVodPlayer.getConfig();
                        //设置网络超时时间 5s
                        playerConfig.mNetworkTimeout = 5000;
                        //设置网络重试次数 超过设置次数返回网络请求失败
                        playerConfig.mNetworkRetryCount = 3;
                        //设置开始缓冲区大小
                        playerConfig.mStartBufferDuration = 2000;
                        //设置高缓冲区大小
                        playerConfig.mHighBufferDuration = 30000;
                        //设置最大缓冲区大小
                        playerConfig.mMaxBufferDuration = 30000;
                        //设置最大延迟大小，超过会丢帧
                        playerConfig.mMaxDelayTime = 4000;
                        aliyunVodPlayer.setConfig(playerConfig);

                        // Called last, after source, listeners and config are all set.
                        aliyunVodPlayer.prepare();
                    }
                }

                @Override
                protected void error(AppError error) {
                    // A failed status call shows the same tip that a status of 2 does.
                    super.error(error);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ActivityUtil.tip(MessageCanPLDetailActivity.this, "此条信息暂无内容，请稍后再看");
                }
            });
        } else {
            // Outside mode 1 the video view is hidden and the detail is loaded by ID.
            playView.setVisibility(View.GONE);
            initData(messageID);
        }
    }

    /**
     * Runs on the main thread when a StopLiveEvent is posted. It stops and releases the live
     * player, releases the video view and nulls it, so onPause, onResume, onDestroy and
     * onBackPressed skip it afterwards. Either branch closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StopLiveEvent event) {
        if(aliyunVodPlayer!=null){
            aliyunVodPlayer.stop();
            aliyunVodPlayer.reset();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
            ActivityUtil.closedActivity(this);
        }
        if (playView != null){
            playView.release();
            playView = null;
            ActivityUtil.closedActivity(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the page's visibility.
        if (playView != null){
            //页面不可见时，调用暂停播放
            playView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playView != null){
            //当页面处于可见时，恢复播放
            playView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first, so no tick reaches the player after it is released below.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (playView != null){
            playView.release();
        }
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
        if (liveDialog != null && liveDialog.isShowing()) {
            liveDialog.dismiss();
        }
        if (mediaPlayer!=null) {
            // stop() is called only while playing; release() is always called once a player
            // exists.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        // Detaches this screen from the recorder so it no longer calls back into a destroyed
        // activity.
        if (myAudioRecordUtil!=null){
            myAudioRecordUtil.removeRecordListener();
        }
    }

    /**
     * Wires the back button, keyboard observer, send action and emoji pager, then the tap and
     * focus behaviour of the input box. It also calls init, which measures the keyboard height on
     * first use.
     */
    private void initViewSet() {

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(MessageCanPLDetailActivity.this);
            }
        });
        // GlobalLayoutListener watches rl_root's layout passes and reports keyboard changes to
        // onChange.
        rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(rl_root, this)); //获得键盘的状态
        emjioEt.setOnEditorActionListener(this); //确定消息回复
        //初始化表情选择布局
        EmojiVpAdapter vpAdapter = new EmojiVpAdapter(this);
        emojiViewpager.setAdapter(vpAdapter);
        //点击时向表情操作框内添加表情（使用append()的方式，表情可理解为字符串）
        vpAdapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String data) {
                // The "del" entry sends a delete key-down to the input box, so it removes the
                // character before the cursor just as a keyboard delete would. Any other string is
                // appended at the end of the text.
                if ("del".equals(data)) {//删除
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    emjioEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                } else {
                    emjioEt.append(data);
                }
            }
        });
        // Links the pager to the dot indicator in pointLl.
        vpAdapter.setupWithPagerPoint(emojiViewpager, pointLl);

        emojiViewpager.setCurrentItem(0);

        // On first use, when no keyboard height is cached yet, init opens the keyboard so the
        // height can be measured for the emoji panel.
        init();
        emjioEt.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Tapping the input box returns from emoji to keyboard:
                                           // it restores the emoji icon, hides the panel and shows
                                           // the keyboard (hideEmojiPanel does nothing when the
                                           // flag is already false), and then clears the flag.
                                           messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                                           hideEmojiPanel(true);
                                           isEmogiShow = false;
                                           if (photoRl.getVisibility() == View.VISIBLE) {
                                               photoRl.setVisibility(View.GONE);
                                               photoRl.invalidate();
                                           }
                                           emojiLl.invalidate();//如果再次点击输入框就需要刷新布局
                                       }
                                   }
        );

        emjioEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus matters here; it closes an open photo panel so it does not
                // sit under the keyboard.
                if (hasFocus) {
                    //如果拍照和照片布局显示，切换到编辑框的时候需要先隐藏
                    if (photoRl.getVisibility() == View.VISIBLE) {
                        photoRl.setVisibility(View.GONE);
                        photoRl.invalidate();
                    }
                }
            }
        });
    }

    private void initData(String messageid) {
        // Loads the detail for the given ID. A successful reply is stored and shown by dataSet; an
        // error only closes the loading dialog. messageReply calls this again after a reply
        // succeeds, to refresh the feedback list.
        Call<BaseBean<MeetingDetailBean>> call = Service.getApiManager().getMeetingDetail(BaseApplication.getLoginBean().getUid(),messageid);
        call.enqueue(new CBImpl<BaseBean<MeetingDetailBean>>() {
            @Override
            protected void success(BaseBean<MeetingDetailBean> messageDetailBeanBaseBean) {
                if (loadingDialog != null) {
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
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void dataSet() {
        // Centre-crops first, then rounds the corners; the placeholder shows until the logo loads.
        RequestOptions requestOptions1 = new RequestOptions().centerCrop()
                .transform(new GlideRoundTransform(this));
        requests.load(messageDetailBean.getLogo()).placeholder(R.drawable.img_default).apply(requestOptions1).into(messageIcon);
        // The header shows unit and name joined by " - ".
        messageCompanyName.setText(messageDetailBean.getUnit() + " - " + messageDetailBean.getName());
        messageTime.setText(messageDetailBean.getRiqi());
        messageAddress.setText(messageDetailBean.getAddress());
        webViewContent.loadUrl(messageDetailBean.getLink());
        // A non-empty audio field shows the player row. The length field is in seconds and must be
        // a decimal integer string, or parseInt throws. For example "65" becomes 65000 ms, which
        // long2String formats as the end time.
        if (!"".equals(messageDetailBean.getAudio())) { //点评有语音
            audioShowRl.setVisibility(View.VISIBLE);
            audioEndTime.setText(TimeUtils.long2String(Integer.parseInt(messageDetailBean.getAudio_leng()) *1000 ));
        } else {
            audioShowRl.setVisibility(View.GONE);
        }
        // A new adapter is created on each call, so a refresh after a reply replaces the old list.
        pl_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        MessagePLDetailAdapter messagePLDetailAdapter = new MessagePLDetailAdapter(this);
        pl_recycler_view.setAdapter(messagePLDetailAdapter);
        messagePLDetailAdapter.setData(messageDetailBean.getFeedback_list());
        // An is_show value of "0" hides the read-count button; any other value, including null,
        // shows it.
        if ("0".equals(messageDetailBean.getIs_show())) { // 阅读人数是否开放查看
            show_no_read.setVisibility(View.GONE);
        } else {
            show_no_read.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelSyntheticAudioPlayEvent event) {
        if (localPlayerID == -1) {
            // The position comes from the event; the message's own clip uses -2 (see
            // audio_play_status), so it never matches -1.
            localPlayerID = event.position;
            audioPlayerIV = event.imageView;
            audioStartTV = event.startTimeTv;
            seekBar_tmp = event.seekBar;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (animationDrawable == null) {
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
            }
            try {
                // A bad path prints the trace and drops the player, so prepareAsync is skipped.
                mediaPlayer.setDataSource(event.path);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                localPlayerID = -1;
                return;
            }
            // The loading dialog stays up until the prepared callback dismisses it.
            loadingDialog.show();
            mediaPlayer.prepareAsync();
        } else {
            if (event.position != localPlayerID) {
                localPlayerID = event.position;
                // The old row's icon is reset before audioPlayerIV is replaced, while the field
                // still points at that row.
                GlideApp.with(MessageCanPLDetailActivity.this).load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayerIV); // 原来的条目恢复停止图标
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // 释放原来的播放内容
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();//初始化 mediaplay 对象
                // 更新当前显示
                audioPlayerIV = event.imageView;
                audioStartTV = event.startTimeTv;
                seekBar_tmp = event.seekBar;

                if (animationDrawable!=null) {
                    animationDrawable.stop();
                }
                if (animationDrawable2!=null) {
                    animationDrawable2.stop();
                    animationDrawable2 = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                try {
                    mediaPlayer.setDataSource(event.path);
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    localPlayerID = -1;
                    return;
                }
                // 加载对话框
                if (!isFinishing()&&!isDestroyed()) {

                    if (loadingDialog != null){
                        loadingDialog.show();
                    }
                }
                mediaPlayer.prepareAsync();
            } else {
                // For the same row, the existing player and animation are reused, and only the
                // pause or start state flips.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                    GlideApp.with(MessageCanPLDetailActivity.this).load(R.mipmap.icon_travel_preview_audio_stop).into(event.imageView);
                } else {
                    mediaPlayer.start();
                    event.imageView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                }
            }
        }
        // prepareAsync returns at once and the prepared callback arrives later, so registering the
        // listener here, after that call, still catches it.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        audioPlayerIV.setImageDrawable(animationDrawable); // 动画取消加载界面，直接进行动画播放
                        animationDrawable.start();
                        // The seek bar works in milliseconds, so its max is the duration and
                        // progress is the current position.
                        seekBar_tmp.setMax(mediaPlayer.getDuration());
                        // A timer is created only when none exists, so a second prepare does not
                        // start a second ticker.
                        if (timer == null) {
                            timer = new Timer();
                            // The task runs on the timer's own thread; the time text is posted
                            // through the handler so the TextView changes on the main thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            seekBar_tmp.setProgress(mediaPlayer.getCurrentPosition());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 获取当前音频的播放时间，进行实时更新
                                                    audioStartTV.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                                }
                                            });
                                        }
                                    }
                                }
                            }, 0, 500);
                        }
                    }
                });
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end, the row shows the full duration, and the timer stops before the
                // player is released and nulled. localPlayerID goes back to -1, so the next tap
                // takes the fresh-player branch.
                animationDrawable.stop();
                GlideApp.with(MessageCanPLDetailActivity.this).load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayerIV);
                seekBar_tmp.setProgress(mediaPlayer.getDuration());
                audioStartTV.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                mediaPlayer.stop();
                mediaPlayer.release();//释放内存
                mediaPlayer = null;
                localPlayerID = -1;
            }
        });
    }

    /**
     * Created on the first switch to record mode and kept for the life of the activity; onDestroy
     * removes its listener.
     */
    private MyAudioRecordUtil myAudioRecordUtil; // 录音相关的管理类
    /**
     * Path of the last finished recording. The record listener sets it, and the send and
     * preview-play buttons read it.
     */
    String sendRecordAudioPath;
    @OnClick({R.id.delected_audio, R.id.message_emjio, R.id.message_image, R.id.record_audio, R.id.audio_play_status, R.id.audio_play_status_send, R.id.start_cacmer, R.id.selected_photo,R.id.send_record_audio,R.id.show_no_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_no_read: {
                // Opens the read-list screen with this message's ID and mode "2".
                Intent intent = new Intent(this, NotificationMeetingPeopleActivity.class);
                intent.putExtra("meetingID",messageDetailBean.getId());
                intent.putExtra("mode","2");
                ActivityUtil.startActivity(this,intent);
            }
            break;
            case R.id.send_record_audio: {
                // Type "3" sends only the recorded file, with empty text and no images.
                messageReply("3", null, "", sendRecordAudioPath);
            }
            break;
            case R.id.selected_photo: {
                // Up to 4 gallery images, compressed and saved as JPEG. Request code 188 is the
                // one onActivityResult matches.
                PictureSelector.create(MessageCanPLDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true) // 是否压缩
                        .imageFormat(".JPEG") // 图片格式后缀
                        .maxSelectNum(4)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
            break;
            case R.id.start_cacmer: {
                PictureSelector.create(MessageCanPLDetailActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩
                        .imageFormat(".JPEG")// 拍照保存图片格式后缀
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
            break;
            case R.id.record_audio: {
                // The visibility of the hold-to-record label decides the direction. When it is
                // shown, the bar goes back to text with the keyboard; otherwise it switches to
                // record mode, hiding the emoji panel, photo panel, input box and keyboard.
                if (recordAudioTv.getVisibility() == View.VISIBLE) {
                    recordAudioTv.setVisibility(View.GONE);
                    emjioEt.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(emjioEt);
                    if (emojiLl.getVisibility() == View.VISIBLE) {
                        emojiLl.setVisibility(View.GONE);
                    }
                    recordAudio.setImageResource(R.mipmap.icon_message_audio);
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    isEmogiShow = false;
                } else {
                    emojiLl.setVisibility(View.GONE);
                    photoRl.setVisibility(View.GONE);
                    emjioEt.setVisibility(View.GONE);
                    recordAudioTv.setVisibility(View.VISIBLE);
                    recordAudio.setImageResource(R.mipmap.icon_keyboard);
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    KeyboardUtils.hideKeyboard(emjioEt);
                    isEmogiShow = false;
                    // The recorder is built once. Its listener shows the send preview with the
                    // user name, the clip length, "00:00" and zero progress, and keeps the path
                    // for sending.
                    if (myAudioRecordUtil == null) {
                        myAudioRecordUtil = new MyAudioRecordUtil(MessageCanPLDetailActivity.this, recordAudioTv, MessageCanPLDetailActivity.this);
                        myAudioRecordUtil.setRecordListener(new AudioRecordListener() {
                            @Override
                            public void audioRecordListener(String path, long time) {
                                sendRecordAudioFl.setVisibility(View.VISIBLE);
                                audioNameTimeSend.setText(BaseApplication.userName);
                                audioEndTimeSend.setText(TimeUtils.long2String(time));
                                audioStartTimeSend.setText("00:00");
                                seekBarSend.setProgress(0);
                                sendRecordAudioPath = path; //将录音的地址记录起来
                            }
                        });
                        myAudioRecordUtil.recordAudioSet();
                    }
                }
            }
            break;
            case R.id.message_image: {
                // The image button always hides the emoji panel and keyboard, then toggles the
                // photo panel.
                emojiLl.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(emjioEt);
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                if (photoRl.getVisibility() == View.VISIBLE) {
                    photoRl.setVisibility(View.GONE);
                } else {
                    photoRl.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.message_emjio: {
                if (photoRl.getVisibility() == View.VISIBLE) {
                    photoRl.setVisibility(View.GONE);
                }
                // When the flag is set, the button goes back to the keyboard. Otherwise it makes
                // sure the input box is visible, leaves record mode and opens the emoji panel.
                if (isEmogiShow) {  //键盘显示切换到表情显示
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    hideEmojiPanel(true);
                    isEmogiShow = false;
                } else { //表情显示切换至表情键盘，有可能是从文字编辑转过来的，直接显示表情键盘
                    isEmogiShow = true;
                    if (emjioEt.getVisibility() == View.GONE) {
                        emjioEt.setVisibility(View.VISIBLE);
                    }
                    recordAudio.setImageResource(R.mipmap.icon_message_audio);
                    messageEmjio.setImageResource(R.mipmap.icon_keyboard);
                    recordAudioTv.setVisibility(View.GONE);
                    showEmojiPanel();
                }


            }
            break;
            case R.id.audio_play_status:
                // The message's own clip goes through the same event handler as list clips, using
                // position -2 and this page's time, seek bar and icon views.
                EventBus.getDefault().post(new TravelSyntheticAudioPlayEvent(audioStartTime,seekBar,audioPlayStatus,-2,
                        messageDetailBean.getAudio(),messageDetailBean.getAudio_leng()));
                break;
            case R.id.audio_play_status_send:
                // The recorded preview plays through audioset2, not the event path, but it shares
                // the same player and timer fields.
                audioset2(sendRecordAudioPath);
                break;
            case R.id.delected_audio:
                // Only hides the preview; sendRecordAudioPath keeps the old path.
                sendRecordAudioFl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Position of the row whose clip is loaded, or -1 when none is; the completion listeners reset
     * it to -1.
     */
    private int localPlayerID = -1;

    @Override
    public void onBackPressed() {
        if (mode == 1 && playView != null) {
            if (!playView.onBackPressed()) {
                super.onBackPressed();
            }
        }
        if (liveDialog !=null && liveDialog.isShowing()){
            liveDialog.dismiss();
        }
        if (isEmogiShow) {
            isEmogiShow = false;
            emojiLl.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(emjioEt);
        } else {
            ActivityUtil.closedActivity(MessageCanPLDetailActivity.this);
        }
    }

    /**
     * Works as a toggle for the recorded clip. While the shared player is playing, it stops
     * playback, drops the player, animations and timer, restores the stop icon and returns.
     * Otherwise it creates and prepares a player when none exists, and attaches the prepared and
     * completion listeners.
     */
    private void audioset2(String path) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                localPlayerID = -1;
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                if (animationDrawable2 != null) {
                    animationDrawable2.stop();
                    animationDrawable2 = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);
                return;
            }
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                // An IOException from setDataSource skips prepareAsync, because both calls sit in
                // the same try block.
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                // Posts a TravelMediaPlayEvent to EventBus each time the recorded clip starts.
                EventBus.getDefault().post(new TravelMediaPlayEvent());
                if (animationDrawable2 == null) {
                    // The animation is created once and reused for later plays of the recorded
                    // clip.
                    animationDrawable2 = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                }
                mediaPlayer.start();
                audioPlayStatusSend.setImageDrawable(animationDrawable2);
                if (!animationDrawable2.isRunning()) {
                    animationDrawable2.start();
                }
                // The time, max and timer setup run through runOnUiThread, matching the event
                // path's use of the handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioEndTimeSend.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                        seekBarSend.setMax(mediaPlayer.getDuration());
                        if (timer == null) {
                            timer = new Timer();
                            // Same 500 ms ticker as the event path, but it updates the send
                            // preview's seek bar and time text.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (mediaPlayer != null) {
                                        if (mediaPlayer.isPlaying()) {
                                            seekBarSend.setProgress(mediaPlayer.getCurrentPosition());
                                            Log.e("setProgress", " getCurrentPosition = " + mediaPlayer.getCurrentPosition());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    audioStartTimeSend.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                                }
                                            });
                                        }
                                    }
                                }
                            }, 0, 500);
                        }
                    }
                });
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the preview shows the full duration, the player is released and
                // nulled, and the timer stops. localPlayerID is reset too, because the event path
                // shares this player.
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);
                seekBarSend.setProgress(mediaPlayer.getDuration());
                audioStartTimeSend.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                localPlayerID = -1;
            }
        });
    }

    /**
     * 评论留言
     *
     * @param type
     * @param imageList 图片地址
     * @param content   文字
     * @param audio     录音地址
     */
    private void messageReply(final String type, final List<String> imageList, final String content, final String audio) {
        if (messageDetailBean == null) {
            MyToast.show("评论失败");
            return;
        }
        // The loading dialog is shown only while the activity is alive, and it is closed in all
        // three outcomes below.
        if (!isFinishing()&&!isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        // execute() blocks, so the request runs on a new thread, and every UI change goes back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                String strUrl = "https://api-pre1.example/v1/AddFeedback";
                // Images become parts named file0, file1 and so on, in list order, each carrying
                // its own file name.
                if (imageList != null && imageList.size() > 0) { // 添加图片
                    for (int i = 0; i < imageList.size(); i++) {
                        File file = new File(imageList.get(i));
                        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                        //给上传的文件添加文件名
                        builder.addFormDataPart("file" + i, file.getName(), imageBody);
                    }
                }
                // An empty string means no audio, so the part is skipped. Callers pass "" for text
                // and image replies.
                if (!"".equals(audio)) { //添加音频文件
                    File sourceFile = new File(audio);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("audio/*"), sourceFile);
                    //给上传的文件添加文件名
                    builder.addFormDataPart("audio", sourceFile.getName(), fileBody);
                }
                // Every form carries the user ID, the message ID as pid and the text; image and
                // audio replies send empty text.
                builder.addFormDataPart("uid",BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("pid",messageDetailBean.getId())
                        .addFormDataPart("content",content);
                RequestBody requestBody = builder.build();
                Request request = new Request.Builder().url(strUrl).post(requestBody).build();
                try {
                    Response response = mOkHttpClient.newCall(request).execute();
                    // isSuccessful is true only for 2xx codes. On success an audio reply also
                    // hides its preview, and the detail is reloaded so the new comment shows.
                    if (response.isSuccessful()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if ("3".equals(type)) {
                                        sendRecordAudioFl.setVisibility(View.GONE);
                                    }
                                    MyToast.show("评论成功");
                                    initData(messageID);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                    } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show("评论失败");
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("评论失败");
                            if (loadingDialog != null) {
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
        // -1 is Activity.RESULT_OK; 188 matches both the gallery and the camera request.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) { //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getPath();
                imageList.add(path);
            }
            // A reply is sent only when at least one path came back; the photo panel closes either
            // way.
            if (imageList.size() > 0) {
                messageReply("2", imageList, "", "");
            }
            photoRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChange(boolean keyboardShown, int keyboardHeight, int width, int height) {
        // Only logs the reported state and height.
        Log.e(TAG, "isshow  " + keyboardShown + " keyboardHeight = " + keyboardHeight);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the send action with trimmed, non-empty text posts a reply. Returning false lets
        // the input method go on with its own handling.
        if (i == EditorInfo.IME_ACTION_SEND) {
            String reportString = emjioEt.getText().toString().trim();
            if (reportString.length() > 0) {
                messageReply("1", null, reportString, "");
            }
        }
        return false;
    }


    @OnClick(R.id.emoji_send)
    public void onViewClicked() {
        // Same rule as the send action: trimmed text, sent only when it is not empty.
        String reportString = emjioEt.getText().toString().trim();
        if (reportString.length() > 0) {
            messageReply("1", null, reportString, "");
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //处于未弹出键盘状态，键盘弹出；
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            Log.e("onLayoutChange===", "监听到软键盘弹起");
            messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
            hideEmojiPanel(true);
            isEmogiShow = false;
            emojiLl.invalidate();//如果再次点击输入框就需要刷新布局
            //处于弹出键盘状态，键盘关闭
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            Log.e("onLayoutChange===", "监听到软件盘关闭");
        }
    }

    private void init() {
            // Only runs when no height is cached. After 200 ms it opens the keyboard and asks
            // showSoftKeyboard to measure and cache its height.
            if (getSoftKeyboardHeightLocalValue() == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSoftKeyboard(true);
                    }
                }, 200);
            }
        }

        //显示表情面板
        private void showEmojiPanel() {
            //获取软键盘的高度
            final int finalSoftKeyboardHeight;
            // A live height of 0 means the keyboard is not up, so the cached value is used. A
            // non-zero height is used as is, and the keyboard is hidden so the panel can take its
            // place. If both are 0, the panel gets a height of 0.
            int softKeyboardHeight = getSoftKeyboardHeight();
            //如果是刚安装这个app，还没弹出过键盘。从软键盘高度的SP缓存中提取出键盘高度值，
            //如果键盘还没有弹出过或从没存储过，返回的是 0
            if (softKeyboardHeight == 0) {
                finalSoftKeyboardHeight = getSoftKeyboardHeightLocalValue();
            } else {
                //else：表示键盘高度不为0，已经弹出过键盘了
                finalSoftKeyboardHeight = softKeyboardHeight;
                KeyboardUtils.hideKeyboard(emjioEt);
            }
            //显示表情面板
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 100 ms delay gives the keyboard time to close before the panel takes its
                    // height.
                    emojiLl.getLayoutParams().height = finalSoftKeyboardHeight;
                    emojiLl.setVisibility(View.VISIBLE);
                }
            }, 100);
        }

        //隐藏表情面板
        private void hideEmojiPanel(boolean showSoftKeyboard) {
            // Acts only while the flag is set, so a second call, or a call in text mode, changes
            // nothing.
            if (isEmogiShow) {
                emojiLl.setVisibility(View.GONE);
                if (showSoftKeyboard) {
                    showSoftKeyboard(false);
                }
            }

        }

        //显示键盘
        private void showSoftKeyboard(boolean saveSoftKeyboardHeight) {
            // Focus comes first so the keyboard opens for the input box.
            emjioEt.requestFocus();
            KeyboardUtils.showKeyboard(emjioEt);
            //因为表情布局的显示要与键盘高度相等，而键盘弹起需要时间，所以重新获取键盘高度值并缓存到SP中
            if (saveSoftKeyboardHeight) {
                // The keyboard needs time to rise, so the height is measured 200 ms later;
                // getSoftKeyboardHeight caches it as a side effect.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSoftKeyboardHeight();
                    }
                }, 200);
            }
        }

        /**
         * 获取软件盘的高度
         *
         * @return 软件盘高度
         */
        private int getSoftKeyboardHeight() {
        /*
        * 原理：键盘是顶起式，会压缩底部的 activity 界面，所以用可用屏幕高度减去压缩后的
        * 可视区域高度，再减去状态栏高度，就是键盘的高度.
        * */
            Rect r = new Rect();
            //获取当前界面可视部分
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The visible frame shrinks while the keyboard is up. For example, an available height
            // of 2000, a visible frame of 1100 and a status bar of 60 give 840; with the keyboard
            // closed the frame is about 1940, which gives 0.
            int height = r.bottom - r.top;
            Log.e("TAG-di", height + "");
            int availableScreenHeight = ScreenUtils.getAvailableScreenHeight(this);
            int value = availableScreenHeight - height - ScreenUtils.getStatusBarHeight(MessageCanPLDetailActivity.this);
            Log.e("TAG-av", availableScreenHeight + "");
            Log.e("TAG-so", value + "");
            // Only non-zero results are stored, so measuring while the keyboard is closed keeps
            // the last good value.
            if (value != 0) {
                PrefUtils.putInt(this, BaseApplication.KEyBROAFCASTHEIGHT, value);
            }
            return value;
        }

        //从SP中获取软键盘的高度
        private int getSoftKeyboardHeightLocalValue() {
            // Returns 0 when no height has ever been stored.
            int softKeyboardHeight = PrefUtils.getInt(this,BaseApplication.KEyBROAFCASTHEIGHT, 0);
            return softKeyboardHeight;
        }

        /**
         * 获取软件盘的状态
         *
         * @return 如果返回 true 表示是弹出状态，否则为隐藏状态
         */
        private boolean isSoftKeyboardShown() {
            // Non-zero means shown; like any measurement here, it also refreshes the cached
            // height.
            return getSoftKeyboardHeight() != 0;
        }
}
