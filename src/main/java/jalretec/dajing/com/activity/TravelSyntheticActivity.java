/*
 * Builds one travel from stored spot records and plays, renames and shares it. onCreate loads each
 * chosen spot by id from LitePal, saved ids before unsaved ones, and gives the adapter the
 * combined list and the count of leading saved rows. The adapter's rows and the dialogs reach this
 * screen through the subscriber methods: a rename updates the title and clears the cached share
 * link; a video row opens VideoActivity; an audio row drives one shared MediaPlayer. A share-type
 * choice sends the cached link to WeChat. Sharing uploads once and caches the returned link in
 * shareUrl; later taps only reopen the dialog until a rename clears it.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.TravelSyntheticAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.TravelShareDataBean;
import jalretec.dajing.com.bean.TravelShareTypeEvent;
import jalretec.dajing.com.bean.TravelSyntheticAudioPlayEvent;
import jalretec.dajing.com.bean.TravelSyntheticDialogEnterEvent;
import jalretec.dajing.com.bean.TravelSyntheticVedioPlayEvent;
import jalretec.dajing.com.bean.UploadTravelDataEvent;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelImageBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.EditMoreTravelNameDialog;
import jalretec.dajing.com.views.ShareDialog;

/**
 * One travel put together from the chosen spots: the saved spots ("travelSaveData") first, then
 * the unsaved ones ("travelNoSaveData"), each with its audio, video, text and images. With
 * "isShowSave" every spot shows its edit button, which returns to the note tab. The title renames
 * the travel; 分享 sends it through AddProduce, hands its local files to MainActivity's upload and
 * offers the returned share page.
 */
public class TravelSyntheticActivity extends BaseInitActivity {

    /**
     * Current travel name. It is shown in the title, sent as the upload's name and used as the
     * WeChat message title.
     */
    private String travelName;
    private SuperTextView title;
    private TravelSyntheticAdapter adapter;
    /**
     * Spot ids from the intent; onCreate replaces a missing extra with an empty list, so this is
     * never null afterwards.
     */
    private List<String> saveIds;
    private List<String> noSaveIds;
    /**
     * Spots in display order, saved ones first. The video handler looks up a spot's name by the
     * event's position in this list, and share() walks it in order.
     */
    private List<SpotTravelBean> data;
    /** The share page AddProduce returned; null until the travel is sent. */
    private String shareUrl;

    /**
     * Non-null only from the moment a row's audio is loaded until stopAudio releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * One animation shared by every row, created on the first audio event and moved to whichever
     * row is playing.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Ticks every 500 ms on its own thread while audio is prepared; stopAudio cancels it.
     */
    private Timer timer;
    /**
     * Created with the activity on the main thread, so runnables the timer posts here can touch
     * views.
     */
    private final Handler handler = new Handler();
    /** The row whose audio the player holds (while it is not null). */
    private TravelSyntheticAudioPlayEvent playing;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_synthetic);
        // The extras may be absent, so both casts can yield null, which the two lines below
        // replace with empty lists.
        saveIds = (List<String>) getIntent().getSerializableExtra("travelSaveData");
        noSaveIds = (List<String>) getIntent().getSerializableExtra("travelNoSaveData");
        travelName = getIntent().getStringExtra("travelName");
        if (saveIds == null) saveIds = new ArrayList<>();
        if (noSaveIds == null) noSaveIds = new ArrayList<>();

        title = findViewById(R.id.travel_synthetic_title);
        title.setCenterString(travelName);
        title.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        }).setCenterTvClickListener(new SuperTextView.OnCenterTvClickListener() {
            @Override
            public void onClickListener() {
                EditMoreTravelNameDialog dialog = new EditMoreTravelNameDialog(TravelSyntheticActivity.this);
                dialog.show();
                dialog.setName(travelName);
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                share();
            }
        });

        // Saved spots are added first; saveSize counts only the records actually found. For
        // example, three saved ids with one missing record give saveSize 2, and the unsaved rows
        // start at index 2.
        data = new ArrayList<>();
        addSpots(data, saveIds);
        int saveSize = data.size();
        addSpots(data, noSaveIds);

        adapter = new TravelSyntheticAdapter(this);
        adapter.setType(getIntent().getBooleanExtra("isShowSave", false));
        // The adapter gets the raw id lists, including ids for which no record was found, together
        // with the current name.
        adapter.setListData(saveIds, noSaveIds, travelName);
        RecyclerView rc = findViewById(R.id.travel_synthetic_rc);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        adapter.setData(data, saveSize);
    }

    /**
     * Appends spots in the order of the ids. find(..., true) loads the associated audio, video,
     * text and image lists eagerly, which share() reads. An id with no stored row is skipped, and
     * only the first row is taken when several share an id.
     */
    private void addSpots(List<SpotTravelBean> data, List<String> spotIds) {
        for (String spotID : spotIds) {
            List<SpotTravelBean> found = DataSupport.where("spotID = ?", spotID).find(SpotTravelBean.class, true);
            if (!found.isEmpty()) {
                data.add(found.get(0));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelSyntheticDialogEnterEvent event) {
        travelName = event.travelName;
        title.setCenterString(travelName);
        adapter.setListData(saveIds, noSaveIds, travelName);
        // Drops the cached link so the next share uploads again under the new name instead of
        // reusing the page built with the old one.
        shareUrl = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelSyntheticVedioPlayEvent event) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("videoUrl", event.path);
        // Relies on event.position being an index into data.
        intent.putExtra("title", data.get(event.position).getSpotName());
        startActivity(intent);
    }

    /** As MessageCanPLDetailActivity plays a row: the same row pauses or goes on, another row starts afresh. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelSyntheticAudioPlayEvent event) {
        // The drawable is loaded once and reused; stopAudio depends on it being set whenever a
        // player exists.
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
        }
        // Tapping the row that owns the player toggles pause and resume without reloading. playing
        // is always assigned before a player is created, so it is non-null here.
        if (mediaPlayer != null && event.position == playing.position) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                animationDrawable.stop();
                GlideApp.with(this).load(R.mipmap.icon_travel_preview_audio_stop).into(event.imageView);
            } else {
                mediaPlayer.start();
                event.imageView.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }
            return;
        }
        // A different row, or no loaded audio: release the old player and reset its row's icon
        // before taking over with the new row.
        stopAudio();
        playing = event;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(event.path);
        } catch (IOException e) {
            e.printStackTrace();
            // The new player is already assigned, so stopAudio releases it and puts this row back
            // to the stop icon.
            stopAudio();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs once preparation finishes. The seek bar's max is the duration in
                // milliseconds, the same unit the timer writes as progress.
                mp.start();
                playing.imageView.setImageDrawable(animationDrawable);
                animationDrawable.start();
                playing.seekBar.setMax(mp.getDuration());
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs off the main thread, so the view updates are posted to
                        // the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The player may have been released between the tick and this
                                // post, so a null player or a paused one leaves the row as it is.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    playing.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    playing.startTimeTv.setText(TimeUtils.long2String(mediaPlayer.getCurrentPosition()));
                                }
                            }
                        });
                    }
                }, 0, 500);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The bar and the time label are pinned to the full length before release. Because
                // the player is then null, the next tap on the same row loads it afresh instead of
                // resuming.
                playing.seekBar.setProgress(mp.getDuration());
                playing.startTimeTv.setText(TimeUtils.long2String(mp.getDuration()));
                stopAudio();
            }
        });
        // Preparation is asynchronous; playback and the timer start only in onPrepared above.
        mediaPlayer.prepareAsync();
    }

    /** Releases the loaded audio and puts its row back to the stop icon. */
    private void stopAudio() {
        if (timer != null) {
            // Cancelled first so no new ticks are posted; ticks already queued see the null player
            // and do nothing.
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // animationDrawable is always set here, because a player is created only after the
            // drawable has been loaded.
            animationDrawable.stop();
            playing.imageView.setImageResource(R.mipmap.icon_travel_preview_audio_stop);
        }
    }

    /**
     * Sends the travel through AddProduce, one entry a spot in each field (JSON arrays; images an
     * array a spot), the media as this screen shows them: the first audio, video and text, all
     * images. The local files go to MainActivity's upload, which pairs them with the reply's keys.
     */
    private void share() {
        // A link from an earlier successful upload is reused, so the travel is not uploaded twice.
        if (shareUrl != null) {
            showShareDialog();
            return;
        }
        // Parallel lists with one entry per spot in data order, so index i of every JSON array
        // describes the same spot. The three *Path lists are different: they collect only local
        // files, flattened across all spots.
        List<String> spotIds = new ArrayList<>(), titles = new ArrayList<>(), contents = new ArrayList<>(), audios = new ArrayList<>(),
                audioTitles = new ArrayList<>(), videos = new ArrayList<>(), scenicIds = new ArrayList<>(), addresses = new ArrayList<>(),
                dates = new ArrayList<>(), imagePath = new ArrayList<>(), vedioPath = new ArrayList<>(), audioPath = new ArrayList<>();
        List<List<String>> images = new ArrayList<>();
        for (SpotTravelBean spot : data) {
            spotIds.add(spot.getSpotID());
            titles.add(spot.getTitle());
            // Empty strings keep the arrays aligned. A spot with no audio adds "" to audios and
            // audioTitles and nothing to audioPath.
            contents.add(spot.getTravelContentBeanList().isEmpty() ? "" : spot.getTravelContentBeanList().get(0).getContent());
            String audio = spot.getTravelAudioBeanList().isEmpty() ? "" : spot.getTravelAudioBeanList().get(0).getPath();
            audios.add(audio);
            audioTitles.add(spot.getTravelAudioBeanList().isEmpty() ? "" : spot.getTravelAudioBeanList().get(0).getName());
            local(audio, audioPath);
            String video = spot.getTravelVedioBeanList().isEmpty() ? "" : spot.getTravelVedioBeanList().get(0).getPath();
            videos.add(video);
            local(video, vedioPath);
            List<String> spotImages = new ArrayList<>();
            // Images stay grouped per spot and serialise as an array of arrays, for example
            // [["a.jpg","b.jpg"],[]] for two spots where the second has no images.
            for (TravelImageBean image : spot.getTravelImageBeanList()) {
                spotImages.add(image.getPath());
                local(image.getPath(), imagePath);
            }
            images.add(spotImages);
            scenicIds.add(spot.getScenicID());
            addresses.add(spot.getAddress());
            dates.add(spot.getTime());
        }
        Service.getApiManager().upLoadSyntheticTravelPrepare(travelName, BaseApplication.getLoginBean().getUid(), JSON.toJSONString(spotIds),
                JSON.toJSONString(titles), JSON.toJSONString(contents), JSON.toJSONString(audios), JSON.toJSONString(videos), JSON.toJSONString(images),
                JSON.toJSONString(scenicIds), JSON.toJSONString(addresses), JSON.toJSONString(dates), JSON.toJSONString(audioTitles))
                .enqueue(new CBImpl<BaseBean<TravelShareDataBean>>() {
                    @Override
                    protected void success(BaseBean<TravelShareDataBean> bean) {
                        if (bean.isSuccess() && bean.getData() != null) {
                            // The link is cached before the upload event is posted and the dialog
                            // opens, so taps that follow reuse it.
                            shareUrl = bean.getData().getShareurl();
                            EventBus.getDefault().post(new UploadTravelDataEvent(bean.getData(), imagePath, vedioPath, audioPath));
                            showShareDialog();
                        } else {
                            // Nothing is cached on failure, so the next tap retries the whole
                            // upload.
                            MyToast.show(bean.getError());
                        }
                    }

                    @Override
                    protected void error(AppError appError) {
                        MyToast.show(appError.getMessage());
                    }
                });
    }

    /** A file on this device (material of the server has its address). */
    private static void local(String path, List<String> paths) {
        // Keeps a non-null, non-empty path that does not begin with "http". For example,
        // "/sdcard/a.mp3" is kept, while a path beginning with http and "" are dropped.
        if (path != null && !path.isEmpty() && !path.startsWith("http")) {
            paths.add(path);
        }
    }

    /** As the app's other screens share: a full-width dialog at the bottom. */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this);
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // The dialog window spans the full display width and sits flush at the bottom edge, with a
        // y offset of 0.
        lp.width = shareDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        lp.y = 0;
        shareDialog.getWindow().setAttributes(lp);
        shareDialog.show();
    }

    /** 1 a WeChat friend, else the moments. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelShareTypeEvent event) {
        // Copied into a final local so the Glide callback can read it.
        final int type = event.type;
        // The message is sent only when Glide delivers the 200×200 icon bitmap, which becomes the
        // thumbnail. shareUrl and travelName are read at that moment.
        GlideApp.with(this).asBitmap().override(200, 200).load(R.mipmap.app_share).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = travelName;
                msg.thumbData = Util.bmpsToByteArray(resource, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                BaseApplication.api.sendReq(req);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player and cancels the timer so neither outlives the screen.
        stopAudio();
        super.onDestroy();
    }
}
