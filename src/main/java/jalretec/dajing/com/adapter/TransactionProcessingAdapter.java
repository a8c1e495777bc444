/*
 * Lists feedback entries with author details, title, content, a first image, a follow toggle and
 * an optional audio clip, and plays that clip through the shared music manager. setData supplies
 * the list and redraws it. Each bind fills a recycled holder and wires three clicks: the follow
 * button goes to OnItemClickLitener, the whole row to MallRecyclerViewClickListener, and the audio
 * frame to play, pause or resume. Only one player event listener is kept at a time, so the row
 * tapped last owns the callbacks that start and stop its wave animation, and the last completed
 * song ID is kept in BaseApplication.playAudioID for the next play.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;

import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

public class TransactionProcessingAdapter extends RecyclerView.Adapter<TransactionProcessingAdapter.Transaction_RecyclerViewHolder> {
    /**
     * Used for inflation, image loading and drawable lookup. The holder class reads it too, so it
     * is set before any holder is built.
     */
    private Context context;
    private List<GetAnswerListBean.DataBean> beanList;
    /**
     * Rounded-corner transform with radius 5 for the avatar and the first image. It is assigned in
     * onCreateViewHolder, which runs before any bind uses it.
     */
    private RequestOptions myOptions;
    private MallRecyclerViewClickListener listener;

    /**
     * Holds the holder whose audio is playing; playback code uses it to stop the previous row's
     * animation.
     */
    private Transaction_RecyclerViewHolder lastPlayedHolder;

    /**
     * One Glide request manager, reused by the playback callbacks to put back the still audio
     * icon.
     */
    private GlideRequests requests;

    /**
     * Created with the constructing thread's looper; it delays starting the wave animation after
     * playback begins.
     */
    private Handler handler;
    public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
        this.mOnItemClickLitener = OnItemClickLitener;
    }

    /**
     * Receives follow-button taps. It is called without a null check, so it must be set before the
     * user can tap.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private LoadingDialog loadingDialog;

    public TransactionProcessingAdapter(Context context) {
        this.context = context;
        requests = GlideApp.with(context);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    private View mView;
    @Override
    public Transaction_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        Transaction_RecyclerViewHolder viewHolder = new Transaction_RecyclerViewHolder(mView);
        myOptions =  new RequestOptions().transform(new GlideRoundTransform(context, 5));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Transaction_RecyclerViewHolder holder,  final int position) {
        final GetAnswerListBean.DataBean dataBean = beanList.get(position);
        holder.tv_name.setText(dataBean.getUser_name());
        holder.tv_dizhi.setText(dataBean.getAddress());
        holder.tv_pro.setText(dataBean.getTitle());
        holder.tv_pro2.setText(dataBean.getContent());
        holder.tv_name1.setText(dataBean.getUser_score());
        //反馈类型
        String shidi = dataBean.getLx();
        // lx selects the label prefix for 1, 2 or 3, and any other value leaves tv_time as it was.
        // getLx must not return null here.
        if(shidi.equals("1")){
            holder.tv_time.setText("普通反馈  "+DateUtils.timet(dataBean.getTime()));
        }else if(shidi.equals("2")){
            holder.tv_time.setText("实地反馈  "+DateUtils.timet(dataBean.getTime()));
        }else if(shidi.equals("3")){
            holder.tv_time.setText("二次反馈  "+DateUtils.timet(dataBean.getTime()));
        }
        GlideApp.with(context).load(dataBean.getUser_logo()).apply(myOptions).into(holder.iv_name);
        // Only the first image of the list is shown. An empty list hides the view, so a recycled
        // holder does not show an older image.
        if(dataBean.getImages_list().size()>0){
            holder.iv_tup.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(dataBean.getImages_list().get(0)).apply(myOptions).into(holder.iv_tup);
        }else{
            holder.iv_tup.setVisibility(View.GONE);
        }
        // is_gz equal to 1 shows the followed label; every other value shows the follow label.
        if(dataBean.getIs_gz()==1){
            holder.item_attention.setText("已关注");
        }else{
            holder.item_attention.setText("关注");
        }
        holder.item_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(view,position);
            }
        });

        //音频播放
        holder.audioTime.setText(TimeUtils.long2String(Long.parseLong(dataBean.getAudio_leng()) * 1000));
        try {
            // Only an empty audio string hides the play frame. A null value, or any exception from
            // the check, leaves the frame visible.
            if (dataBean.getAudio() != null&&dataBean.getAudio().equals("")){
                holder.playAudio.setVisibility(View.GONE);
            }else{
                holder.playAudio.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        holder.playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A clip can be registered under two IDs, the URL alone or the URL with the entry
                // id appended, so both are checked. Playing pauses, paused resumes, and anything
                // else starts a new playback.
                if(MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio())||MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio()+dataBean.getId())){
                    MusicManager.getInstance().pauseMusic();
                }else if(MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio())||MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio()+dataBean.getId())){
                    MusicManager.getInstance().playMusic();
                }else{
                    // The first play records this holder. Later plays stop and drop the previous
                    // row's animation before a new one starts.
                    if(lastPlayedHolder==null){
                        lastPlayedHolder=holder;
                    }else if(lastPlayedHolder.animationDrawable != null){

                        lastPlayedHolder.animationDrawable.stop();
                        lastPlayedHolder.animationDrawable=null;
                    }
                    SongInfo s1 = new SongInfo();
                    s1.setSongId(dataBean.getAudio());
                    s1.setSongUrl(dataBean.getAudio());
                    MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                    // Alternates the ID against the last completed one. If playAudioID is "url",
                    // this play uses "url"+id; if it is "url"+id, this play uses "url". Replaying
                    // the clip that just finished therefore goes under a new ID.
                    if(BaseApplication.playAudioID!=null) {
                        if (BaseApplication.playAudioID.equals(dataBean.getAudio())) {
                            s1.setSongId(dataBean.getAudio()+dataBean.getId());
                        }else if(BaseApplication.playAudioID.equals(dataBean.getAudio()+dataBean.getId())){
                            s1.setSongId(dataBean.getAudio());
                        }
                    }
                    MusicManager.getInstance().playMusicByInfo(s1);
                    // A one-element array so the anonymous listener can flip it. It records that
                    // this playback actually started, which completion handling requires.
                    final boolean[] isStartPlay = {false};
                    // Stop, completion and error callbacks set the drawable to null, so it is
                    // reloaded here before being attached.
                    if (holder.animationDrawable == null) {
                        holder.animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                    }
                    holder.playAudioAnnimor.setImageDrawable(holder.animationDrawable);
                    // Clearing first keeps a single listener alive, so callbacks from this play
                    // cannot drive animations of rows tapped earlier.
                    MusicManager.getInstance().clearPlayerEventListener();
                    MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                        @Override
                        public void onMusicSwitch(SongInfo songInfo) {

                            Log.e("Player", "onMusicSwitch");
                        }

                        @Override
                        public void onPlayerStart() {
                            Log.e("Player", "onPlayerStart");
                            // Recorded once playback has really begun, rather than at tap time as
                            // on the first play.
                            lastPlayedHolder = holder;
                            isStartPlay[0] = true;
                            // Starts the wave animation 150 ms after playback starts. It checks
                            // for null again, since stop or error may have cleared the drawable in
                            // between.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.animationDrawable != null) {
                                        holder.animationDrawable.start();
                                    }
                                }
                            }, 150);
                        }

                        @Override
                        public void onPlayerPause() {
                            Log.e("Player", "onPlayerPause");
                            if (holder.animationDrawable != null) {
                                holder.animationDrawable.stop();
                            }
                        }

                        @Override
                        public void onPlayerStop() {
                            Log.e("Player", "onPlayerStop");

                            if (holder.animationDrawable != null) {
                                holder.animationDrawable.stop();
                            }
                            // Dropping the drawable makes the next play load a fresh animation.
                            holder.animationDrawable = null;

                        }

                        @Override
                        public void onPlayCompletion(SongInfo songInfo) {
                            Log.e("Player", "onPlayCompletion");
                            // Completion counts only after onPlayerStart has fired. It then stores
                            // this play's song ID for the next alternation and swaps the animation
                            // for the still icon.
                            if (isStartPlay[0]) {
                                isStartPlay[0] = false;
                                BaseApplication.playAudioID =s1.getSongId();
                                if (holder.animationDrawable != null) {
                                    holder.animationDrawable.stop();
                                }
                                holder.animationDrawable = null;
                                requests.load(R.drawable.icon_conversation_audio_3).into(holder.playAudioAnnimor);
                            }
                        }

                        @Override
                        public void onBuffering() {
                            Log.e("Player", "onBuffering");
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e("Player", errorCode + errorMsg);
                            // Same cleanup as completion, but without recording the song ID.
                            if (holder.animationDrawable != null) {
                                holder.animationDrawable.stop();
                            }
                            holder.animationDrawable = null;
                            requests.load(R.drawable.icon_conversation_audio_3).into(holder.playAudioAnnimor);
                        }
                    });
                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps go to the listener given to setItemClickListener, which must be set
                // before a tap.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData with null, the list shows no rows.
        return beanList == null ? 0 : beanList.size();
    }

    public void setData( List<GetAnswerListBean.DataBean> beanList) {
        // The list is held by reference, and every row is redrawn.
        this.beanList=beanList;
        notifyDataSetChanged();
    }

    //项目viewHolder
    class Transaction_RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_name,iv_tup;
        TextView   tv_name,tv_dizhi,tv_pro,tv_pro2,tv_atu,tv_time,audioTime;
        SuperButton tv_name1,item_attention;
        FrameLayout playAudio;
        ImageView playAudioAnnimor;
        /**
         * Loaded at construction so the first play can attach it. Playback callbacks may set it to
         * null, and the click handler in onBindViewHolder reloads it when needed.
         */
        AnimationDrawable animationDrawable;

        public Transaction_RecyclerViewHolder(View itemView) {
            super(itemView);
            //个人信息
            iv_name=(ImageView) itemView.findViewById(R.id.iv_name);
            iv_tup=(ImageView) itemView.findViewById(R.id.iv_tup);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_name1=(SuperButton) itemView.findViewById(R.id.tv_name1);
            tv_dizhi=(TextView) itemView.findViewById(R.id.tv_dizhi) ;
            item_attention=(SuperButton) itemView.findViewById(R.id.item_attention) ;
            tv_pro=(TextView) itemView.findViewById(R.id.tv_pro);
            tv_pro2=(TextView) itemView.findViewById(R.id.tv_pro2);
            tv_atu=(TextView) itemView.findViewById(R.id.tv_atu);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            //音频播放的部分
            audioTime=itemView.findViewById(R.id.audio_time);
            playAudio=itemView.findViewById(R.id.play_audio);
            playAudioAnnimor=itemView.findViewById(R.id.play_audio_annimor);
            // Reads the outer adapter's context, which this inner class can reach because it is
            // not static.
            animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
        }

    }
}
