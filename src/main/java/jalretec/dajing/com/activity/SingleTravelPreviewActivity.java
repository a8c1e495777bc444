/*
 * Shows a read-only preview of one travel record passed in the launching Intent: the first audio
 * clip, the first video, the first text entry and all images. Each section is hidden when its list
 * is empty. onCreate loads the stored UserSpotRecordBean and binds the views. initData then pulls
 * the four lists out of the Serializable extra, and ininSet fills the header and the sections.
 * Audio gets its data source at setup but is prepared only on the first tap of the play icon. The
 * video shows a first-frame thumbnail loaded off the UI thread and plays only on tap.
 * onBackPressed and onDestroy tear both players down.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.TravelPreviewImageAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.bean.VideoPlayCompletion;
import jalretec.dajing.com.bean.VideoPlayStart;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyVideoPlayView;

public class SingleTravelPreviewActivity extends BaseInitActivity {
    @BindView(R.id.title_st)
    SuperTextView titleSt;
    @BindView(R.id.no_info_tv)
    TextView noInfoTv;
    @BindView(R.id.spot_travel_name)
    TextView spotTravelName;
    @BindView(R.id.travel_edit)
    ImageView travelEdit;
    @BindView(R.id.travel_create_time)
    TextView travelCreateTime;
    @BindView(R.id.spot_name)
    TextView spotName;
    @BindView(R.id.audio_play_status)
    ImageView audioPlayStatus;
    @BindView(R.id.vedio_bg_iv)
    ImageView vedio_bg_iv;
    @BindView(R.id.start_vedio)
    ImageView start_vedio;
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
    @BindView(R.id.veido_player)
    MyVideoPlayView veidoPlayer;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.image_show_rc)
    RecyclerView imageShowRc;
    @BindView(R.id.main_info_ll)
    LinearLayout mainInfoLl;
    @BindView(R.id.video_show_fl)
    FrameLayout video_show_fl;
    @BindView(R.id.main_view)
    NestedScrollView main_view;

    /**
     * Filled from previewData in initData; ininSet uses only index 0 of audios, videos and
     * contents, while images goes to the adapter as a whole list.
     */
    List<TravelServiceData.TravelItemData> audios;
    List<TravelServiceData.TravelItemData> contents;
    List<TravelServiceData.TravelItemData> images;
    List<TravelServiceData.TravelItemVedio> videos;
    TravelServiceData previewData;
    private LoadingDialog loadingDialog;
    private UserSpotRecordBean userSpotRecordBean;
    boolean isPause;
    MediaPlayer mediaPlayer;
    /**
     * isStartPlay is set on the first tap of the play icon so prepareAsync runs once;
     * ispreparePlayer becomes true only in onPrepared, and the pause and resume branch waits on
     * it.
     */
    private boolean isStartPlay;
    private boolean ispreparePlayer;
    /**
     * Built lazily from travel_audio_play_anim and shared by onPrepared and the resume branch, so
     * both start and stop the same instance.
     */
    AnimationDrawable animationDrawable;
    /**
     * Created once in onPrepared and cancelled only in onDestroy; its task runs on a background
     * thread, so label updates go through handler.
     */
    private Timer timer;
    private Handler handler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views exist; ininSet calls getters on it with no null check, so a stored
        // UserSpotRecordBean row must already exist.
        userSpotRecordBean= DataSupport.findFirst(UserSpotRecordBean.class);
        setContentView(R.layout.activity_single_travel_preview);
        loadingDialog=new LoadingDialog(this);
        // Binding must come before ininSet, which writes to the bound view fields.
        ButterKnife.bind(this);
        // initData has to run first because ininSet reads the four lists it fills.
        initData();
        ininSet();
    }

    private void ininSet() {
        // Created here on the UI thread so the Timer task can post label updates back to it.
        handler = new Handler();
        spotTravelName.setText(userSpotRecordBean.getSpotName());
        travelCreateTime.setText(userSpotRecordBean.getTime());
        // Province and district are joined with no separator, then a space and the scenic name are
        // appended, giving text shaped like "ProvinceDistrict ScenicName".
        String address = BaseApplication.bdLocation.getProvince() + BaseApplication.bdLocation.getDistrict();
        spotName.setText(address+" "+userSpotRecordBean.getScenicName());
        if (audios.size()==0){
            audioShowRl.setVisibility(View.GONE);
        }else {
            audioNameTime.setText(audios.get(0).getTitle());
            if (mediaPlayer==null){
                mediaPlayer=new MediaPlayer();
            }
            try {
                // Only the data source is set here, and preparation waits for the first play tap;
                // an IOException is logged and hides the audio section, as the player has no source.
                mediaPlayer.setDataSource(audios.get(0).getFilename());
            } catch (IOException e) {
                e.printStackTrace();
                audioShowRl.setVisibility(View.GONE);
            }
            // Runs once prepareAsync completes: it dismisses the dialog shown by the tap handler,
            // starts playback and the animation, and marks the player ready so later taps toggle
            // pause and resume.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    loadingDialog.dismiss();
                    if (animationDrawable==null){
                        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                    }
                    mediaPlayer.start();
                    audioPlayStatus.setImageDrawable(animationDrawable);
                    if (!animationDrawable.isRunning()){
                        animationDrawable.start();
                    }
                    ispreparePlayer=true;
                    // Duration is known only after preparation, so the bar max and end label are
                    // set here in milliseconds; a 90000 ms clip gives max 90000 and the end label
                    // from long2String(90000).
                    SingleTravelPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            audioEndTime.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                            seekBar.setMax(mediaPlayer.getDuration());
                            // The null check keeps a single repeating task even if onPrepared
                            // fires again.
                            if (timer==null){
                                timer = new Timer();
                                // Starting at once and then every 500 ms while playing, moves the
                                // bar to the current position and posts the elapsed-time label to
                                // the UI thread through handler.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
                                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mediaPlayer!=null){
                                                        audioStartTime.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                                    }
                                                }
                                            });
                                        }
                                    }
                                },0, 500);
                            }
                        }
                    });
                }
            });
            // On completion the animation stops and the stop icon returns; the bar and elapsed
            // label are pinned to the full duration, so they do not stay at the last 500 ms tick.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (animationDrawable!=null){
                        animationDrawable.stop();
                    }
                    GlideApp.with(SingleTravelPreviewActivity.this).load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                    seekBar.setProgress(mediaPlayer.getDuration());
                    audioStartTime.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                }
            });
        }
        if (videos.size()==0){
            video_show_fl.setVisibility(View.GONE);
        }else {
            // Only the first video is used; the same URL is set again when the user taps to play.
            String filename = videos.get(0).getFilename();
            veidoPlayer.setUrl(filename);
            veidoPlayer.addToVideoViewManager();
            StandardVideoController standardVideoController = new StandardVideoController(this);
            veidoPlayer.setVideoController(standardVideoController);

            // Frame extraction can block on network or disk, so it runs on a plain thread and
            // hands the bitmap back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // A filename starting with "htt" is opened as remote through the
                        // headers-map overload; anything else is treated as a local path.
                        if (filename.startsWith("htt")) {    //在线视频
                            retriever.setDataSource(filename, new HashMap());
                        } else {  //本地视频
                            retriever.setDataSource(filename);
                        }
                        // Option value 1 is MediaMetadataRetriever.OPTION_NEXT_SYNC, so this takes
                        // the sync frame at or after time 0.
                        bitmap = retriever.getFrameAtTime(0, 1);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            // Ignore failures while cleaning up.
                        }
                    }
                    // Copied into an effectively final local so the inner Runnable can capture it.
                    Bitmap finalBitmap = bitmap;
                    SingleTravelPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loads through the application context rather than this activity.
                            GlideApp.with(BaseApplication.appContext).load(finalBitmap).placeholder(R.drawable.img_default).into(vedio_bg_iv);
                        }
                    });
                }
            }).start();

        }
        // The text section is hidden when there is no first entry or its filename, which holds the
        // text itself, is null or empty.
        if (contents.size()==0||contents.get(0).getFilename()==null||contents.get(0).getFilename().length()==0){
            contentTv.setVisibility(View.GONE);
        }else {
            contentTv.setText(contents.get(0).getFilename());
        }
        if (images.size()==0){
            imageShowRc.setVisibility(View.GONE);
        }else {
            // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
            // scrolling on its own.
            imageShowRc.setNestedScrollingEnabled(false);
            imageShowRc.setLayoutManager(new LinearLayoutManager(this));
            TravelPreviewImageAdapter travelPreviewImageAdapter = new TravelPreviewImageAdapter(this);
            imageShowRc.setAdapter(travelPreviewImageAdapter);
            travelPreviewImageAdapter.setData(images);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // If the Intent has no extras, getExtras() returns null and this line throws.
        previewData = (TravelServiceData) intent.getExtras().getSerializable("previewData");
        audios =  previewData.getAudio();
        videos = previewData.getTmpVedios();
        images = previewData.getImages();
        contents = previewData.getContent();
    }

    @OnClick({R.id.travel_edit, R.id.audio_play_status, R.id.vedio_bg_iv,R.id.start_vedio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_vedio:
            case R.id.vedio_bg_iv:
                // The thumbnail and the start icon both play the first video: the window goes
                // fullscreen, the static IjkVideoView flag allows playback on mobile data, and a
                // fresh controller is attached before start.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                veidoPlayer.setVisibility(View.VISIBLE);
                IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK=true;
                veidoPlayer.setUrl(videos.get(0).getFilename());
                StandardVideoController controller = new StandardVideoController(this);
                veidoPlayer.setVideoController(controller);
                veidoPlayer.addToVideoViewManager();
                // The player is released when playback finishes; the start callback does nothing.
                veidoPlayer.setPlayerListenerce(new VideoPlayCompletion() {
                    @Override
                    public void videoPlayCompletion() {
                        veidoPlayer.release();
                    }
                }, new VideoPlayStart() {
                    @Override
                    public void videoPlayStart() {

                    }
                });
                veidoPlayer.start();
                break;
            case R.id.travel_edit:
                // The edit icon only closes this screen through ActivityUtil.
                ActivityUtil.closedActivity(this);
                break;
            case R.id.audio_play_status:
                // First tap: shows the loading dialog unless the activity is going away, then
                // starts async preparation; playback begins in onPrepared, not here.
                if (!isStartPlay){
                    if (!isFinishing()&&!isDestroyed()&&loadingDialog!=null){
                        loadingDialog.show();
                    }
                    mediaPlayer.prepareAsync();
                    isStartPlay=true;
                }
                // On later taps after preparation this toggles: while playing it pauses, shows the
                // stop icon and returns early; otherwise it resumes and restarts the animation.
                if (ispreparePlayer&&mediaPlayer!=null){
                    if (mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                        isPause=true;
                        if (animationDrawable!=null){
                            animationDrawable.stop();
                        }
                        GlideApp.with(this).load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                        return;
                    }
                    if (animationDrawable==null){
                        animationDrawable= (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                    }
                    mediaPlayer.start();
                    audioPlayStatus.setImageDrawable(animationDrawable);
                    if (!animationDrawable.isRunning()){
                        animationDrawable.start();
                    }

                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating progress task and frees both players.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (veidoPlayer!=null){
            veidoPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the video: from player fullscreen it only leaves that mode, and
        // otherwise it clears the window flag, releases the player and hides it. Only with the
        // player hidden does back close the activity.
        if (veidoPlayer.getVisibility()==View.VISIBLE){
            if (veidoPlayer.isFullScreen()) {
                veidoPlayer.onBackPressed();
                // Re-adds the window fullscreen flag, so the window stays fullscreen while the
                // inline player is still visible.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                return;
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                veidoPlayer.release();
                veidoPlayer.setVisibility(View.GONE);
                return;
            }
        }
        super.onBackPressed();
    }
}
