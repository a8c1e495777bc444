/*
 * Binds a list of question-and-reply entries into rows, each showing the poster's avatar, name,
 * address, score, text, time, a horizontal image strip and, when the entry has an audio path, an
 * audio block. All rows share one MediaPlayer, progress Timer and play animation held by the
 * adapter, so only one clip plays at a time. A tap on a row's play icon goes to audioset2, and
 * closedAudio tears the shared player down. Taps on the follow button go to the listener set
 * through setOnItemClickLitener. Rows appear only after setData.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.FileShowUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;

public class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.ViewHolder> {
    /**
     * Entries shown, replaced as a whole by setData; getItemCount reports zero while this is null.
     */
    private List<GetAnswerListBean.DataBean> beanList;
    private View mView;
    private Context context;
    private ViewHolder viewHolder;
    /**
     * Rounded-corner avatar options, rebuilt in every onCreateViewHolder; binding reads them,
     * which works because RecyclerView always creates a holder before binding it.
     */
    private RequestOptions myOptions;
    /**
     * Progress timer shared by all rows; onPrepared creates one only when this is null, and stop,
     * completion and closedAudio cancel and null it.
     */
    private Timer timer;
    /**
     * Single player shared by every row; null whenever no clip is loaded, which is how audioset2
     * tells whether to build a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Play animation loaded from resources on the first prepared clip and reused for every later
     * clip.
     */
    private AnimationDrawable animationDrawable2;
    /**
     * Glide request manager for the context, used to put the stop icon back when playback is
     * toggled off or completes.
     */
    GlideRequests requests;
    public ProblemListAdapter(Context context) {
        this.context = context;
        requests = GlideApp.with(context);
    }

    public interface OnItemClickLitener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    /**
     * Receives follow-button taps; typed by the listener interface declared in
     * TransactionProcessingAdapter.
     */
    private TransactionProcessingAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(TransactionProcessingAdapter.OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached; RecyclerView
        // attaches the row itself.
        mView = LayoutInflater.from(context).inflate(R.layout.item_problemlist, parent, false);
        viewHolder = new ViewHolder(mView);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GetAnswerListBean.DataBean dataBean = beanList.get(position);
        GlideApp.with(context).load(dataBean.getUser_logo()).apply(myOptions).into(holder.iv_name);
        // Row 0 is the question itself and every later row a reply, so only this label differs
        // between them.
        if (position==0){
            holder.tv_miaos.setText("问题描述：");
        }else {
            holder.tv_miaos.setText("回复内容：");
        }

        String audio_path = dataBean.getAudio();
        // Rows without an audio path hide the block; rows with one reset the start time and seek
        // bar so a recycled holder does not keep another clip's progress.
        if (StringUtils.isNotNullOrEmpty(audio_path)) {
            holder.ll_audio.setVisibility(View.VISIBLE);
            holder.tv_audioname.setText(dataBean.getUser_name()+"     "+DateUtils.timedate(dataBean.getTime()));
            // Audio_leng is parsed as whole seconds and scaled to milliseconds for long2String;
            // for example "75" becomes 75000. A value that is not a number makes parseLong throw
            // during binding.
            holder.audio_end_time.setText(TimeUtils.long2String(Long.parseLong(dataBean.getAudio_leng()) * 1000));
            holder.audio_start_time.setText("00:00");
            holder.seekBar.setProgress(0);
            holder.audio_play_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's own views are passed so the shared player updates the row that
                    // was tapped.
                    audioset2(dataBean.getAudio(), holder.audio_play_status, holder.audio_end_time, holder.seekBar, holder.audio_start_time);
                }
            });
        } else {
            holder.ll_audio.setVisibility(View.GONE);
        }




        // A new horizontal layout manager and image adapter are made on every bind, replacing
        // whatever the recycled holder had.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        // 设置RecyclerView 布局
        holder.iv_list.setLayoutManager(mLinearLayoutManager);

        final List<String> images_list = dataBean.getImages_list();
        // The list is shown by default and hidden when it is null or empty, so a recycled holder
        // shows the images of later rows that have them.
        holder.iv_list.setVisibility(View.VISIBLE);
        if (images_list==null){
            holder.iv_list.setVisibility(View.GONE);
        }
        if (images_list!=null && images_list.size()==0){
            holder.iv_list.setVisibility(View.GONE);
        }

        // The image adapter is built even for a null or empty list, since the strip is simply
        // hidden then; deleting is turned off because images are only viewed here.
        PatrolPointFileAdapter workerRecyclerViewAdapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, images_list, context);
        workerRecyclerViewAdapter.setDeleteEnable(false);
        holder.iv_list.setAdapter(workerRecyclerViewAdapter);
        // The position in this callback is the image index, not the row; a tap opens that image's
        // URL in a viewer dialog.
        workerRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击图片操作
                FileShowUtils.getsInstance(context).showimgDialog_url(images_list.get(position));

            }
        });


        holder.tv_name.setText(dataBean.getUser_name());
        holder.tv_dizhi.setText(dataBean.getUser_address());
        holder.tv_name1.setText(dataBean.getUser_score());
        holder.tv_problem.setText(dataBean.getContent());
        holder.tv_time.setText(DateUtils.timeslash(dataBean.getTime()));


        // Only is_gz equal to 1 counts as followed and gets the grey followed label; any other
        // value shows the follow label in the other color.
        if (dataBean.getIs_gz() == 1) {
            holder.item_attention.setText("已关注");
            holder.item_attention.setShapeSolidColor(context.getResources().getColor(R.color.colorGray2)).setUseShape();

        } else {
            holder.item_attention.setText("关注");
            holder.item_attention.setShapeSolidColor(context.getResources().getColor(R.color.font_color_eight)).setUseShape();
        }
        // The follow button is hidden on the logged-in user's own entries; the entry's uid must
        // not be null, since equals is called on it.
        if (dataBean.getUid().equals(BaseApplication.getLoginBean().getUid())){
            holder.item_attention.setVisibility(View.GONE);
        }else {
            holder.item_attention.setVisibility(View.VISIBLE);
        }

        // The row position is captured at bind time and passed with the tapped view; the listener
        // must be set before any follow button is tapped.
        holder.item_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(view, position);
            }
        });


    }
    /**
     * Keeps the caller's list reference, so later changes to that list show up on the next rebind.
     */
    public void setData(List<GetAnswerListBean.DataBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_name;
        SuperButton item_attention;
        TextView tv_miaos;
        TextView tv_name;
        TextView tv_dizhi;
        TextView tv_problem;
        TextView tv_time;
        RecyclerView iv_list;
        SuperButton tv_name1;
        LinearLayout ll_audio;
        ImageView audio_play_status;
        TextView audio_name_time;
        SeekBar seekBar;
        TextView tv_audioname;
        TextView audio_start_time;
        TextView audio_end_time;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_name = itemView.findViewById(R.id.iv_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_dizhi = itemView.findViewById(R.id.tv_dizhi);
            item_attention=itemView.findViewById(R.id.item_attention);
            tv_miaos=itemView.findViewById(R.id.tv_miaos);
            tv_problem = itemView.findViewById(R.id.tv_problem);
            iv_list = itemView.findViewById(R.id.iv_list);
            tv_name1 = itemView.findViewById(R.id.tv_name1);
            ll_audio=itemView.findViewById(R.id.ll_audio);
            seekBar=itemView.findViewById(R.id.seekBar);
            audio_play_status=itemView.findViewById(R.id.audio_play_status);
            audio_name_time=itemView.findViewById(R.id.audio_name_time);
            tv_audioname=itemView.findViewById(R.id.tv_audioname);
            audio_start_time=itemView.findViewById(R.id.audio_start_time);
            audio_end_time=itemView.findViewById(R.id.audio_end_time);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }


    @Override
    public int getItemCount() {

        // Zero until setData supplies a list, so no row is bound before then.
        return beanList == null ? 0 : beanList.size();
    }




    private AnimationDrawable animationDrawable;
    /**
     * Toggles playback for the clip bound to the tapped row. If anything is playing, it is stopped
     * and the icon reset. Otherwise a player is created when none exists, given the row's path
     * and listeners are attached. Tapping another row while audio plays stops the current clip
     * instead of starting the new one.
     */
    private void audioset2(String path, ImageView audioPlayStatusSend, TextView audioEndTimeSend, SeekBar seekBarSend, TextView audioStartTimeSend) {
        // The player is stopped, released and nulled here, as in onCompletion and closedAudio.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            if (animationDrawable2 != null) {
                animationDrawable2.stop();
            }
            // Clearing the field matters because onPrepared schedules a new timer only when this
            // is null.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);
        } else {
            // A player that exists but is not playing is still preparing; reset drops that clip,
            // so the tapped row's path is the one played.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                // reset returns the player to its idle state so setDataSource is allowed on a
                // reused player; prepareAsync returns at once and onPrepared starts playback
                // later.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }

            // Listeners are attached after prepareAsync and read the field rather than the player
            // handed to them.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();

                    // Posts to the default EventBus that playback started, for any subscriber
                    // elsewhere in the app.
                    EventBus.getDefault().post(new TravelMediaPlayEvent());
                    if (animationDrawable2 == null) {
                        animationDrawable2 = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                    }
                    mediaPlayer.start();
                    audioPlayStatusSend.setImageDrawable(animationDrawable2);
                    if (!animationDrawable2.isRunning()) {
                        animationDrawable2.start();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The player can be released between onPrepared and this runnable
                            // running, so a null field ends it.
                            if (mediaPlayer == null) {
                                return;
                            }
                            audioEndTimeSend.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                            // The bar is ranged in milliseconds so getCurrentPosition maps onto it
                            // directly; for example a 75000 ms clip gives a range of 0 to 75000.
                            seekBarSend.setMax(mediaPlayer.getDuration());
                            // Only one timer runs for the whole adapter; it ticks at once and then
                            // every 500 ms.
                            if (timer == null) {
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The field is copied once so a release that nulls it
                                        // mid-tick does not affect this tick; calls on a released
                                        // player throw IllegalStateException, which counts as not
                                        // playing or ends the tick.
                                        final MediaPlayer player = mediaPlayer;
                                        if (player == null) {
                                            return;
                                        }
                                        boolean isplaying = false;
                                        try {
                                            isplaying = player.isPlaying();
                                        } catch (IllegalStateException e) {
                                        }
                                        if (isplaying) {
                                            try {
                                                seekBarSend.setProgress(player.getCurrentPosition());
                                                Log.e("setProgress", " getCurrentPosition = " + player.getCurrentPosition());
                                            } catch (IllegalStateException e) {
                                                return;
                                            }
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mediaPlayer == null) {
                                                        return;
                                                    }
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
            // At the natural end the row shows the stop icon, a full bar and elapsed time equal to
            // the duration, then the player and timer are released so the next tap builds new
            // ones.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatusSend);
                    if (mediaPlayer != null) {
                        seekBarSend.setProgress(mediaPlayer.getDuration());
                        audioStartTimeSend.setText(TimeUtils.long2String(mediaPlayer.getDuration()));
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            });

        }


    }

    /**
     * Stops the timer and releases the player, for example when the screen goes away. The timer
     * field is cleared, so a later play in this adapter creates a new Timer.
     */
    public void closedAudio() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
