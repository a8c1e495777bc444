/*
 * Binds each feedback row: the author name with unit, address, title, content, score, a type label
 * with the time, a rounded avatar and first image, a follow button and an audio clip. Clicks on
 * the follow button go to the listener set by setOnItemClickLitener. Tapping the clip calls
 * setPlayer, which pauses, resumes or starts playback through the MusicManager singleton. One
 * AnimationDrawable field is shared by all rows, and the single player event listener drives it
 * and records the id of the clip last played to completion in BaseApplication.playAudioID.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.raizlabs.android.dbflow.StringUtils;

import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

public class TransactionProcessingAdapter_New extends BaseQuickAdapter<GetAnswerListBean.DataBean, BaseViewHolder> {

    private Context context;
    private OnItemClickLitener_item mOnItemClickLitener;
    private List<GetAnswerListBean.DataBean> beanList;
    private GlideRequests requests;
    private Handler handler;
    private LoadingDialog loadingDialog;
    private View mView;

    private RequestOptions myOptions;

    public TransactionProcessingAdapter_New(int layoutResId, @Nullable List<GetAnswerListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Built once and reused by every bind. The Handler belongs to the thread that constructs
        // the adapter, so the delayed animation starts in setPlayer run there.
        requests = GlideApp.with(context);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));

        // Preloaded here, but setPlayer stops and replaces it whenever a new clip starts.
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
    }

    /**
     * Must be called before any follow button is clicked, because the click handler calls the
     * listener without checking for null.
     */
    public void setOnItemClickLitener(OnItemClickLitener_item onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetAnswerListBean.DataBean item) {

        String unit;
        final GetAnswerListBean.DataBean dataBean = item;
        // A non-empty unit is appended after a bullet, so name "Name" with unit "Unit" shows
        // "Name•Unit".
        if (StringUtils.isNotNullOrEmpty(dataBean.getUser_unit())) {
            unit = "•" + dataBean.getUser_unit();
        } else {
            unit = "";
        }

        helper.setText(R.id.tv_name, dataBean.getUser_name() + unit);

        helper.setText(R.id.tv_dizhi, dataBean.getUser_address());
        helper.setText(R.id.tv_pro, dataBean.getTitle());
        helper.setText(R.id.tv_pro2, dataBean.getContent());
        helper.setText(R.id.tv_name1, dataBean.getUser_score());

        // lx picks the label placed before the formatted time: "1" is ordinary feedback, "2" is
        // on-site feedback and "3" is on-site plus second feedback. Any other value leaves tv_time
        // as it was.
        final String shidi = dataBean.getLx();
        if (shidi.equals("1")) {
            helper.setText(R.id.tv_time, "普通反馈  " + DateUtils.timet(dataBean.getTime()));
        } else if (shidi.equals("2")) {
            helper.setText(R.id.tv_time, "实地反馈  " + DateUtils.timet(dataBean.getTime()));
        } else if (shidi.equals("3")) {
            helper.setText(R.id.tv_time, "实地反馈  二次反馈  " + DateUtils.timet(dataBean.getTime()));
        }

        GlideApp.with(context).load(dataBean.getUser_logo()).apply(myOptions).into(((ImageView) helper.getView(R.id.iv_name)));

        // Only the first entry of images_list is loaded, and an empty list hides iv_tup.
        if (dataBean.getImages_list().size() > 0) {
            helper.setVisible(R.id.iv_tup, true);
            GlideApp.with(context).load(dataBean.getImages_list().get(0)).apply(myOptions).into(((ImageView) helper.getView(R.id.iv_tup)));
        } else {
            helper.setVisible(R.id.iv_tup, false);
        }
        SuperButton item_attention = (SuperButton) helper.getView(R.id.item_attention);


        // An is_gz of 1 marks an author who is already followed and gets the gray button; any
        // other value shows the follow label in font_color_eight.
        if (dataBean.getIs_gz() == 1) {
            helper.setText(R.id.item_attention, "已关注");
            item_attention.setShapeSolidColor(context.getResources().getColor(R.color.colorGray2)).setUseShape();
        } else {
            helper.setText(R.id.item_attention, "关注");
            item_attention.setShapeSolidColor(context.getResources().getColor(R.color.font_color_eight)).setUseShape();
        }

        // The listener gets the button view and the holder's current position, not the item, so
        // the receiver has to look the item up by position.
        helper.getView(R.id.item_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(view, helper.getPosition());
            }
        });


        // audio_leng counts seconds and is turned into milliseconds, so "75" becomes 75000 before
        // formatting. A value that is not a whole number makes Long.parseLong throw
        // NumberFormatException.
        helper.setText(R.id.audio_time, TimeUtils.long2String(Long.parseLong(dataBean.getAudio_leng()) * 1000));

        // Rows without an audio url hide the player frame, and any exception here is ignored so
        // the rest of the bind goes on.
        try {
            FrameLayout play_audio = helper.getView(R.id.play_audio);
            if (!StringUtils.isNotNullOrEmpty(dataBean.getAudio())) {
                play_audio.setVisibility(View.GONE);
            } else {
                play_audio.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }

        // If the media session is not connected, this starts connecting and calls setPlayer 200 ms
        // later without checking again whether the connection has finished.
        helper.getView(R.id.play_audio).setOnClickListener(view ->
        {
            if (MediaSessionConnection.getInstance().isConnected()) {
                setPlayer(helper, dataBean);
            } else {
                MediaSessionConnection.getInstance().connect();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPlayer(helper, dataBean);
                    }
                }, 200);
            }
        });

        // The follow button is hidden on the logged-in user's own rows, compared by uid.
        if(item.getUid().equals(BaseApplication.getLoginBean().getUid())){
            helper.setVisible(R.id.item_attention,false);
        }else{
            helper.setVisible(R.id.item_attention,true);
        }
    }

    /**
     * The player knows a clip by one of two ids, its audio url or that url followed by the row id,
     * so the playing and paused checks test both. A playing clip is paused, a paused clip is
     * resumed, and anything else starts as a new SongInfo.
     */
    void setPlayer(@NonNull BaseViewHolder helper, GetAnswerListBean.DataBean dataBean) {
        if (MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio() + dataBean.getId())) {
            MusicManager.getInstance().pauseMusic();
        } else {
            if (MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio() + dataBean.getId())) {
                MusicManager.getInstance().playMusic();
            } else {
                // The previous clip's animation is stopped and dropped, then a fresh drawable is
                // set on this row below, so the row that played before is left with a stopped
                // frame.
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }
                SongInfo playingSong = new SongInfo();
                playingSong.setSongId(dataBean.getAudio());
                playingSong.setSongUrl(dataBean.getAudio());
                MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                // Use the other id of this clip if it was the one last played to completion
                if (BaseApplication.playAudioID != null) {
                    // With audio "x" and id "7", a last completed id of "x" gives the song id
                    // "x7", a last completed id of "x7" gives "x", and any other value keeps "x".
                    if (BaseApplication.playAudioID.equals(dataBean.getAudio())) {
                        playingSong.setSongId(dataBean.getAudio() + dataBean.getId());
                    } else if (BaseApplication.playAudioID.equals(dataBean.getAudio() + dataBean.getId())) {
                        playingSong.setSongId(dataBean.getAudio());
                    }
                }
                MusicManager.getInstance().playMusicByInfo(playingSong);

                // Kept in a one-element array so the anonymous listener can change it.
                // onPlayCompletion acts only once onPlayerStart has set it for this clip.
                final boolean[] isStartPlay = {false};

                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                }

                ImageView playAudioAnnimor = (ImageView) helper.getView(R.id.play_audio_annimor);
                playAudioAnnimor.setImageDrawable(animationDrawable);

                // Listeners added for earlier clips are cleared before this one is added.
                MusicManager.getInstance().clearPlayerEventListener();
                MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                    @Override
                    public void onMusicSwitch(SongInfo songInfo) {
                        Log.e("Player", "onMusicSwitch");
                    }

                    @Override
                    public void onPlayerStart() {
                        Log.e("Player", "onPlayerStart");
                        isStartPlay[0] = true;
                        // The animation starts 150 ms after playback on the adapter's Handler, and
                        // nothing runs if the drawable was dropped in the meantime.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (animationDrawable != null) {
                                    animationDrawable.start();
                                }
                            }
                        }, 150);
                    }

                    @Override
                    public void onPlayerPause() {
                        Log.e("Player", "onPlayerPause");
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                    }

                    @Override
                    public void onPlayerStop() {
                        Log.e("Player", "onPlayerStop");
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        // Stop also drops the shared drawable, so a later start with no new
                        // setPlayer call shows no animation.
                        animationDrawable = null;
                    }

                    @Override
                    public void onPlayCompletion(SongInfo songInfo) {
                        Log.e("Player", "onPlayCompletion");
                        if (isStartPlay[0]) {
                            isStartPlay[0] = false;
                            // The id actually used is recorded here, so the next fresh start of
                            // the same clip swaps it for the other id.
                            BaseApplication.playAudioID = playingSong.getSongId();
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                            animationDrawable = null;
                            requests.load(R.drawable.icon_conversation_audio_3).into(playAudioAnnimor);
                        }
                    }

                    @Override
                    public void onBuffering() {
                        Log.e("Player", "onBuffering");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e("Player", "" + errorCode + errorMsg);
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        // On error the static icon comes back, but playAudioID is left unchanged.
                        animationDrawable = null;
                        requests.load(R.drawable.icon_conversation_audio_3).into(playAudioAnnimor);
                    }
                });
            }
        }
    }

    /**
     * Replaces the rows shown with the given list, copied into the adapter's own list (the one
     * given to the constructor).
     */
    public void setData(List<GetAnswerListBean.DataBean> beanList) {
        this.beanList = beanList;
        replaceData(beanList);
    }

    /**
     * onItemClick receives the follow button view and the holder position.
     */
    public interface OnItemClickLitener_item {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Shared by every row and by the player listener. It is null between a stop, completion or
     * error and the next new clip.
     */
    AnimationDrawable animationDrawable;

}
