/*
 * Shows a list of comment entries in a RecyclerView, picking one of three row layouts from each
 * entry's type string: a text row with avatar and content, an image row whose info block is
 * hidden, or an audio row with a play button. A tap on an audio row pauses, resumes or starts
 * playback through the shared MusicManager. Each fresh start installs the single player listener,
 * which drives the loading dialog and the row's frame animation. The adapter keeps the last tapped
 * audio holder in clickVH. Each audio holder keeps the entry it was last bound to, so player
 * callbacks that arrive after the row is recycled leave it alone.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BigRoomSecondPlayaudioEvent;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

public class ScrollBigRoomPLAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts out empty. setData replaces the reference and may set it to null, which getItemCount
     * counts as zero rows.
     */
    private List<MessagePLBean> items = new ArrayList<>();
    private Context mContext;
    private GlideRequests requests;
    /**
     * Created on the thread that builds the adapter, so the delayed runnables posted in
     * onPlayerStart run on that thread's looper.
     */
    private Handler handler;

    /**
     * Audio holder from the latest fresh tap or playback start. On the next fresh start its
     * animation is stopped and dropped, so only one row animates.
     */
    private SuggestSecondGradleAudioViewHolder clickVH;
    /**
     * One dialog shared by all rows. It is shown when a fresh playback begins and dismissed when
     * playback starts or fails.
     */
    private LoadingDialog loadingDialog;

    public ScrollBigRoomPLAdapter(Context mContext) {
        this.mContext = mContext;
        requests =  GlideApp.with(mContext);
        handler = new Handler();
        loadingDialog = new LoadingDialog(mContext);
    }

    public void setData(List<MessagePLBean> datalist) {
        // The caller's list is kept by reference, and every row is rebound at once, with no
        // per-item change notifications.
        this.items = datalist;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets the text row and type 2 the image row. Every other value, including 3,
        // gets the audio row.
        if(viewType == 1){
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_pl_mode_1, parent, false);
            return new SuggestSecondGradleNormalViewHolder(view2);
        }else if(viewType == 2){
            // Type 2 inflates item_bigroom_pl_mode_3, while the audio row below uses
            // item_bigroom_pl_mode_2.
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_pl_mode_3, parent, false);
            return new SuggestSecondGradleImageViewHolder(view2);
        }
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_pl_mode_2, parent, false);
        return new SuggestSecondGradleAudioViewHolder(view2);
    }
    @Override
    public int getItemViewType(int position) {
        // Types other than "1", "2" and "3" return 3, so such rows get the audio layout.
        MessagePLBean messagePLBean = items.get(position);
        if("1".equals(messagePLBean.getTypes()))
            return 1;
        if("2".equals(messagePLBean.getTypes()))
            return 2;
        if("3".equals(messagePLBean.getTypes()))
            return 3;
        return 3;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entry's id changes whenever entries shift.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is picked by holder class, which follows the type-to-holder mapping in
        // onCreateViewHolder.
        MessagePLBean messagePLBean = items.get(position);
        if(holder instanceof SuggestSecondGradleNormalViewHolder){
            ((SuggestSecondGradleNormalViewHolder)holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleNormalViewHolder)holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleNormalViewHolder)holder).itemContent.setText(messagePLBean.getContent());

            // The logo is center-cropped and then rounded by GlideRoundTransform. The audio row
            // uses the same options.
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext));
            requests.load(messagePLBean.getLogo())
                    .apply(myOptions)
                    .into(((SuggestSecondGradleNormalViewHolder)holder).item_image);

        }else if(holder instanceof SuggestSecondGradleImageViewHolder){
            ((SuggestSecondGradleImageViewHolder)holder).itemMainInfo.setVisibility(View.GONE);

        }else if(holder instanceof SuggestSecondGradleAudioViewHolder){

            ((SuggestSecondGradleAudioViewHolder)holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleAudioViewHolder)holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleAudioViewHolder)holder).playAudio.setVisibility(View.VISIBLE);
            // The animation is stopped and dropped, and the static icon restored, only when the
            // holder now shows a different entry, so rebinding the same entry keeps a running
            // animation. The first bind always takes this path because boundItem starts null.
            if(((SuggestSecondGradleAudioViewHolder)holder).boundItem != messagePLBean){
                ((SuggestSecondGradleAudioViewHolder)holder).boundItem = messagePLBean;
                if(((SuggestSecondGradleAudioViewHolder)holder).animationDrawable != null)
                    ((SuggestSecondGradleAudioViewHolder)holder).animationDrawable.stop();
                ((SuggestSecondGradleAudioViewHolder)holder).animationDrawable = null;
                ((SuggestSecondGradleAudioViewHolder)holder).playAudioAnnimor.setImageResource(R.drawable.icon_conversation_audio_3);
            }
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext));
            requests.load(messagePLBean.getLogo())
                    .apply(myOptions)
                    .into(((SuggestSecondGradleAudioViewHolder)holder).item_image);

            ((SuggestSecondGradleAudioViewHolder)holder).audioTime.setText(TimeUtils.long2String(Long.parseLong(messagePLBean.getAudio_leng())*1000));
            ((SuggestSecondGradleAudioViewHolder)holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry may be playing under either of two ids: the audio URL alone, or the
                    // URL followed by the entry id. Both are checked. A playing match is paused,
                    // and a paused match is resumed without building a new song.
                    if(MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio())||
                            MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio()+messagePLBean.getId())){
                        MusicManager.getInstance().pauseMusic();
                    }else{
                        if(MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio())||
                                MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio()+messagePLBean.getId())){
                            MusicManager.getInstance().playMusic();
                        }else{
                            //show Loading
                            if(mContext != null && loadingDialog != null)
                                loadingDialog.show();
                            // The first fresh tap only records this holder. Later fresh taps stop
                            // and drop the animation of the holder recorded before, and
                            // onPlayerStart then records the new one.
                            if(clickVH == null){
                                clickVH = (SuggestSecondGradleAudioViewHolder) holder;
                            }else{
                                // stop the animation of the previously clicked item
                                if(clickVH.animationDrawable != null){
                                    clickVH.animationDrawable.stop();
                                    clickVH.animationDrawable = null;
                                }
                            }
                            // Posted on the default EventBus before the new song is handed to the
                            // player.
                            EventBus.getDefault().post(new BigRoomSecondPlayaudioEvent());
                            SongInfo playSong = new SongInfo();
                            // The audio URL serves as both song id and song URL, unless the id is
                            // swapped just below.
                            playSong.setSongId(messagePLBean.getAudio());
                            playSong.setSongUrl(messagePLBean.getAudio());
                            // Repeat mode is set on every fresh start, before playMusicByInfo.
                            MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                            // alternate the song id when this audio was the last one played
                            if(BaseApplication.playAudioID != null){
                                // The id is made to differ from BaseApplication.playAudioID, which
                                // is saved at the last completion. With audio "a.mp3" and id "7":
                                // if the last id was "a.mp3", the song id becomes "a.mp37"; if it
                                // was "a.mp37", it goes back to "a.mp3"; any other value keeps
                                // "a.mp3".
                                if(BaseApplication.playAudioID.equals(messagePLBean.getAudio())){
                                    playSong.setSongId(messagePLBean.getAudio()+messagePLBean.getId());
                                }else if(BaseApplication.playAudioID.equals(messagePLBean.getAudio()+messagePLBean.getId())){
                                    playSong.setSongId(messagePLBean.getAudio());
                                }
                            }
                            MusicManager.getInstance().playMusicByInfo(playSong);
                            // This is a one-element array so the anonymous listener, which can
                            // only capture effectively final locals, can change it.
                            // onPlayCompletion acts only after onPlayerStart has set it, and once
                            // per start.
                            final boolean[] isStartPlay = {false};

                            // The drawable is null after a rebind, stop, error or completion, so a
                            // fresh one is loaded then. It replaces the icon at once but is
                            // started only once playback begins.
                            if(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable == null)
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable =  (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                            ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageDrawable(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable);
                            // All earlier listeners are removed first, so only the row tapped last
                            // receives player events.
                            MusicManager.getInstance().clearPlayerEventListener();
                            MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                                @Override
                                public void onMusicSwitch(SongInfo songInfo) {

                                }

                                @Override
                                public void onPlayerStart() {
                                    // The holder becomes clickVH only once playback actually
                                    // starts, so the next fresh tap stops this row's animation.
                                    clickVH  = (SuggestSecondGradleAudioViewHolder) holder;
                                    isStartPlay[0] = true;
                                    // After 150 ms the dialog is dismissed. The animation starts
                                    // only if the holder still shows this entry and still has a
                                    // drawable.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(loadingDialog != null)
                                                loadingDialog.dismiss();
                                            if(((SuggestSecondGradleAudioViewHolder) holder).boundItem == messagePLBean
                                                    && ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null){
                                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.start();
                                            }
                                        }
                                    },150);
                                }

                                @Override
                                public void onPlayerPause() {
                                    // A pause stops the animation but keeps the drawable, so a
                                    // resume via playMusic has the same object to start again.
                                    if(((SuggestSecondGradleAudioViewHolder) holder).boundItem == messagePLBean
                                            && ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null)
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();

                                }

                                @Override
                                public void onPlayerStop() {
                                    // A recycled holder showing another entry is left alone.
                                    // Otherwise the drawable is dropped, so the next fresh tap
                                    // loads a new one.
                                    if(((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean)
                                        return;
                                    if(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null)
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;

                                }

                                @Override
                                public void onBuffering() {
                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    // The dialog is dismissed before the bound check, so it closes
                                    // even if the row now shows another entry.
                                    if(loadingDialog != null)
                                        loadingDialog.dismiss();
                                    if(((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean)
                                        return;
                                    if(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null)
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;

                                    // The static icon is restored through Glide rather than
                                    // setImageResource.
                                    requests.load(
                                            R.drawable.icon_conversation_audio_3)
                                            .into( ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);
                                }

                                @Override
                                public void onPlayCompletion(SongInfo songInfo) {
                                    if(isStartPlay[0]){
                                        isStartPlay[0] = false;
                                        // The id just played is saved before the bound check, so
                                        // the next tap on this entry picks the other id form even
                                        // if the row was recycled.
                                        BaseApplication.playAudioID = playSong.getSongId();
                                        if(((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean)
                                            return;

                                        if(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null)
                                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;

                                        requests.load(
                                                R.drawable.icon_conversation_audio_3)
                                                .into( ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);

                                    }
                                }
                            });
                        }

                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list from setData gives zero rows instead of throwing.
        return (items == null ? 0 : items.size());
    }


    /**
     * Holder for type "1" rows. onBindViewHolder fills both names, the content text and the
     * rounded logo.
     */
    class SuggestSecondGradleNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView item_image;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;

        public SuggestSecondGradleNormalViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type "2" rows. onBindViewHolder only hides itemMainInfo; itemImage, the names and
     * itemTmp are bound but not filled in this adapter.
     */
    class SuggestSecondGradleImageViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_image)
        RecyclerView itemImage;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.item_tmp)
        SuperButton itemTmp;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;

        public SuggestSecondGradleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for audio rows, including every type string other than "1" and "2". Besides its
     * views, it carries the animation and the entry it shows, and the player callbacks check both.
     */
    class SuggestSecondGradleAudioViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_image)
        ImageView item_image;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.audio_time)
        TextView audioTime;
        @BindView(R.id.play_audio_annimor)
        ImageView playAudioAnnimor;
        @BindView(R.id.play_audio)
        FrameLayout playAudio;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;

        /**
         * Frame animation of the play icon. Null means none is attached, and the next fresh start
         * loads one.
         */
        AnimationDrawable animationDrawable;
        /**
         * The entry from the last onBindViewHolder. Player callbacks compare it by identity with
         * the entry their tap captured.
         */
        MessagePLBean boundItem;

        public SuggestSecondGradleAudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Loaded here, but the first bind stops and clears it again, because boundItem is
            // still null at that point.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);

        }

    }


}
