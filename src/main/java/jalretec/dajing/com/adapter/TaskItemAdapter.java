/*
 * Lists feedback entries from GetAnswerListBean, each showing author, address, title, content,
 * score, a timestamp labelled by feedback type, an optional image and an optional voice clip.
 * Every row's play button drives the shared MusicManager singleton: it pauses a playing clip,
 * resumes a paused one, or starts a new one while stopping the animation of the row that played
 * before. A single player listener, replaced on each new start, animates only the latest row and
 * restores its icon on completion or error. Row taps and follow-button taps go to two separate
 * callbacks that callers set beforehand.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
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

public class TaskItemAdapter extends RecyclerView.Adapter<TaskItemAdapter.Transaction_RecyclerViewHolder> {

    private List<GetAnswerListBean.DataBean> beanList;
    private RequestOptions myOptions;
    private Context context;
    private View mView;
    private MallRecyclerViewClickListener listener;
    /**
     * Holder of the clip that last started, so its animation can be stopped when another clip
     * begins.
     */
    private Transaction_RecyclerViewHolder lastPlayedHolder;
    private GlideRequests requests;
    private OnItemClickLitener mOnItemClickLitener;
    private LoadingDialog loadingDialog;

    List<TaskPersonAdapter.Data> taskPersonList;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    private Handler handler;

    public TaskItemAdapter(Context contect) {
        this.context = contect;
        requests = GlideApp.with(contect);
        // Handler bound to the looper of the thread that builds the adapter, used to delay the
        // start of the play animation.
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public Transaction_RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        Transaction_RecyclerViewHolder viewHolder = new Transaction_RecyclerViewHolder(mView);
        // Rounded-corner transform with radius argument 5, shared by the avatar and the first
        // image; it is rebuilt for every new holder, and onBindViewHolder relies on it having been
        // set here.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context,5));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Transaction_RecyclerViewHolder holder, final int position) {
        final GetAnswerListBean.DataBean dataBean = beanList.get(position);

        holder.tv_name.setText(dataBean.getUser_name());
        holder.tv_dizhi.setText(dataBean.getAddress());
        holder.tv_pro.setText(dataBean.getTitle());
        holder.tv_pro2.setText(dataBean.getContent());
        holder.tv_name1.setText(dataBean.getUser_score());
        // lx picks the label placed before the formatted time; lx must be non-null, and values
        // other than "1", "2" or "3" leave tv_time unchanged, so a recycled view keeps its earlier
        // text.
        String shidi = dataBean.getLx();
        if (shidi.equals("1")) {
            holder.tv_time.setText("普通反馈"+"  "+DateUtils.timet(dataBean.getTime()));
        } else if (shidi.equals("2")) {
            holder.tv_time.setText("实地反馈"+"  "+DateUtils.timet(dataBean.getTime()));
        } else if (shidi.equals("3")) {
            holder.tv_time.setText("二次反馈"+"  "+DateUtils.timet(dataBean.getTime()));
        }


        GlideApp.with(context).load(dataBean.getUser_logo()).apply(myOptions).into(holder.iv_name);


        // Only the first image is shown; with an empty list the view is hidden so a recycled
        // holder does not keep an old image.
        if (dataBean.getImages_list().size() > 0) {
            holder.iv_tup.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(dataBean.getImages_list().get(0)).apply(myOptions).into(holder.iv_tup);
        } else {
            holder.iv_tup.setVisibility(View.GONE);
        }

        // is_gz equal to 1 shows the followed label; any other value shows the follow label.
        if (dataBean.getIs_gz() == 1) {
            holder.item_attention.setText("已关注");
        } else {
            holder.item_attention.setText("关注");
        }

        holder.item_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bind-time position; mOnItemClickLitener must be set before the tap.
                mOnItemClickLitener.onItemClick(view,position);
            }
        });
        // audio_leng is parsed as a number and multiplied by 1000 before formatting, e.g. "12"
        // becomes 12000; it must parse as a long.
        holder.audioTime.setText(TimeUtils.long2String(Long.parseLong(dataBean.getAudio_leng())*1000));

        try{
            // The button is hidden only when the audio string is present and empty; any exception
            // from this check is swallowed and leaves visibility as it was.
            if(dataBean.getAudio()!=null&&dataBean.getAudio().equals("")){
                holder.playAudio.setVisibility(View.GONE);
            }else{
                holder.playAudio.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

        holder.playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A clip may be registered under either its audio string or audio plus id (see the
                // id choice below), so both keys are checked; if either is playing, the tap
                // pauses.
                if (!MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio()) && !MusicManager.getInstance().isCurrMusicIsPlaying( dataBean.getAudio()+ dataBean.getId())) {
                    // Neither key is paused either, so this is a fresh start; otherwise the tap
                    // resumes the paused clip with playMusic.
                    if (!MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio()) && !MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio() + dataBean.getId())) {
                        // The first start only records this holder; later starts stop and drop the
                        // previous holder's animation so only one row animates.
                        if (lastPlayedHolder == null) {
                            lastPlayedHolder = holder;
                        } else {
                            if (lastPlayedHolder.animationDrawable != null) {
                                lastPlayedHolder.animationDrawable.stop();
                                lastPlayedHolder.animationDrawable = null;
                            }
                        }
                        final SongInfo s1 = new SongInfo();
                        s1.setSongId(dataBean.getAudio());
                        s1.setSongUrl(dataBean.getAudio());
                        MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                        // Alternates the song id against the id recorded at the last completion.
                        // Example: audio "a.mp3" with id "7" first plays as "a.mp3"; after it
                        // completes playAudioID is "a.mp3", so the next play uses "a.mp37", and
                        // after that one completes it goes back to "a.mp3".
                        if (BaseApplication.playAudioID != null) {
                            if (BaseApplication.playAudioID.equals(dataBean.getAudio())) {
                                s1.setSongId(dataBean.getAudio()+ dataBean.getId());
                            } else if (BaseApplication.playAudioID.equals(dataBean.getAudio() + dataBean.getId())) {
                                s1.setSongId(dataBean.getAudio());
                            }
                        }
                        MusicManager.getInstance().playMusicByInfo(s1);
                        // One-element array so the anonymous listener can change the flag;
                        // onPlayCompletion acts only after this listener has seen a start.
                        final boolean[] isStartPlay = {false};
                        // A stop, completion or error may have cleared the drawable, so it is
                        // loaded again before reuse.
                        if (holder.animationDrawable == null) {
                            holder.animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                        }
                        holder.playAudioAnnimor.setImageDrawable(holder.animationDrawable);
                        // Clearing first keeps a single listener, so manager callbacks reach only
                        // the row tapped last.
                        MusicManager.getInstance().clearPlayerEventListener();
                        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                                Log.e("Player", "onMusicSwitch");
                            }

                            @Override
                            public void onPlayerStart() {
                                Log.e("Player", "onPlayerStart");
                                // Records this holder so the next fresh start can stop its
                                // animation.
                                lastPlayedHolder = holder;
                                isStartPlay[0] = true;
                                // Starts the animation 150 ms later and only if the drawable still
                                // exists, since a stop or error may have cleared it in the
                                // meantime.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (holder.animationDrawable != null) {
                                            holder.animationDrawable.start();
                                        }
                                    }
                                }, 150l);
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
                                // Clearing it makes the next start load a fresh drawable and keeps
                                // a pending delayed start from restarting this one.
                                holder.animationDrawable = null;
                            }

                            @Override
                            public void onPlayCompletion(SongInfo songInfo) {
                                Log.e("Player", "onPlayCompletion");
                                if (isStartPlay[0]) {
                                    isStartPlay[0] = false;
                                    // Remembers the id just finished so the next start of the same
                                    // clip switches to the other id form.
                                    BaseApplication.playAudioID = s1.getSongId();
                                    if (holder.animationDrawable != null) {
                                        holder.animationDrawable.stop();
                                    }
                                    holder.animationDrawable = null;
                                    // Puts the static icon back in place of the animation.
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
                                if (holder.animationDrawable != null) {
                                    holder.animationDrawable.stop();
                                }
                                holder.animationDrawable = null;
                                // Errors reset the row the same way a completion does, but without
                                // recording playAudioID.
                                requests.load(R.drawable.icon_conversation_audio_3).into(holder.playAudioAnnimor);
                            }
                        });
                    } else {
                        MusicManager.getInstance().playMusic();
                    }
                } else {
                    MusicManager.getInstance().pauseMusic();
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be set before a row is tapped.
                listener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty until setData is called.
        return beanList == null ? 0 : beanList.size();
    }

    public void setData(List<GetAnswerListBean.DataBean> beanList) {

        // Keeps the caller's list reference and redraws every row.
        this.beanList = beanList;
        notifyDataSetChanged();
    }



    /**
     * Views of one feedback row plus the animation drawable its play button uses; the drawable is
     * loaded at construction and set to null when playback stops, completes or fails.
     */
    class Transaction_RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_dizhi, tv_pro, tv_atu, tv_pro2, tv_time;
        SuperButton tv_name1;
        TextView audioTime;
        FrameLayout playAudio;
        ImageView iv_name, iv_tup;
        SuperButton item_attention;
        ImageView playAudioAnnimor;
        AnimationDrawable animationDrawable;

        public Transaction_RecyclerViewHolder(View itemView) {
            super(itemView);


            iv_name = itemView.findViewById(R.id.iv_name);
            iv_tup = itemView.findViewById(R.id.iv_tup);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name1 = itemView.findViewById(R.id.tv_name1);
            tv_dizhi = itemView.findViewById(R.id.tv_dizhi);
            item_attention = itemView.findViewById(R.id.item_attention);
            tv_pro = itemView.findViewById(R.id.tv_pro);
            tv_pro2 = itemView.findViewById(R.id.tv_pro2);
            tv_atu = itemView.findViewById(R.id.tv_atu);
            tv_time = itemView.findViewById(R.id.tv_time);
            audioTime = itemView.findViewById(R.id.audio_time);
            playAudio = itemView.findViewById(R.id.play_audio);
            playAudioAnnimor = itemView.findViewById(R.id.play_audio_annimor);
            animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
        }
    }
    /**
     * Callback for the follow button, given the bind-time position.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }

}
