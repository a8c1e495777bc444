/*
 * Shows a list of patrol items, each with a title and score, optional text, an optional audio
 * player row, a strip of image thumbnails and a strip of videos. Tapping an audio row's play
 * button pauses, resumes or starts that audio through the shared MusicManager. Starting a new
 * audio replaces the player listener, tears down the previous row's timer and animation, and
 * tracks the new row in lastPlayedHolder. Because holders are reused, player callbacks change a
 * row only while its itemView tag is still the same item. Items show only after setData, since
 * getItemCount returns 0 while the list is null.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.VideoActivity;
import jalretec.dajing.com.bean.PatrolTaskBean;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

public class MarkerCLickListAdapter extends RecyclerView.Adapter<MarkerCLickListAdapter.AudioPlayVh> {
    private  Context context;
    /**
     * Holds the last inflated row view. Each onCreateViewHolder overwrites it.
     */
    private View mView;
    /**
     * Items to show. This is null until setData runs, and the list passed in is kept as the same
     * object.
     */
    List<PatrolTaskBean.Info>plList;

    /**
     * Plain audio id of the last item this adapter started, before any doubling of the id.
     * onBindViewHolder compares it to spot a reused holder that was playing.
     */
    private  String playInfoID;
    private final GlideRequests requests;
    private RequestOptions myOptions;
    /**
     * Shown when a new audio starts loading, and dismissed by the player's start or error
     * callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on the thread that builds the adapter. That thread's looper runs the delayed
     * animation start.
     */
    private Handler handler;

    public MarkerCLickListAdapter(Context context) {
        this.context = context;
        requests = GlideApp.with(context);
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        loadingDialog=new LoadingDialog(context);
        handler=new Handler();
    }
    /**
     * Stops only the play animation of the last played row; playback itself is left alone. Does
     * nothing if no row has played.
     */
    public void audioStop( ){
        if (lastPlayedHolder!=null)
            if (lastPlayedHolder.animationDrawable!=null)
                lastPlayedHolder.animationDrawable.stop();
    }
    @NonNull
    @Override
    public AudioPlayVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        mView = LayoutInflater.from(context).inflate(R.layout.item_marker_click, parent, false);
        return new AudioPlayVh(mView);
    }
    /**
     * Row holder whose views are bound by ButterKnife. The timer and animation belong to each row
     * and may be nulled when another row starts playing, so code that uses them first checks them
     * or recreates them.
     */
    class AudioPlayVh extends RecyclerView.ViewHolder {
        public TimerTaskManager mTimerTask;
        public AnimationDrawable animationDrawable;
        @BindView(R.id.patrol_sorce_name)
        TextView patrolSorceName;
        @BindView(R.id.patrol_sorce)
        TextView patrolSorce;
        @BindView(R.id.audio_show_rl)
        RelativeLayout audio_show_rl;
        @BindView(R.id.patrol_info)
        TextView patrolInfo;
        @BindView(R.id.patrol_image)
        RecyclerView patrolImage;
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
        @BindView(R.id.vedio_recyclerview)
        RecyclerView vedio_recyclerview;
        @BindView(R.id.rl_video)
        RelativeLayout rl_video;
        public AudioPlayVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder starts with its own timer and animation, so a first play does not depend
            // on the lazy creation done on click.
            mTimerTask = new TimerTaskManager();
            animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
        }
    }
    /**
     * Row that most recently played or was marked to play. It is null when no row has played, or
     * after that holder was rebound to another item.
     */
    private AudioPlayVh lastPlayedHolder;
    @Override
    public void onBindViewHolder(@NonNull AudioPlayVh holder, int position) {
        // The item object is stored as the row tag. Callbacks compare the tag by identity to tell
        // whether this holder still shows the same item.
        final PatrolTaskBean.Info info = plList.get(position);
        holder.itemView.setTag(info);
        if (holder == lastPlayedHolder && !info.getAudio().equals(playInfoID)) {
            // This holder now shows another item, so the playing row's progress and animation are
            // detached from it; the player's callbacks skip a holder that shows another item.
            if (holder.mTimerTask != null) {
                holder.mTimerTask.stopToUpdateProgress();
                holder.mTimerTask.removeUpdateProgressTask();
            }
            if (holder.animationDrawable != null) {
                holder.animationDrawable.stop();
            }
            holder.seekBar.setProgress(0);
            holder.audioStartTime.setText(TimeUtils.long2String(0));
            requests.load(R.mipmap.icon_travel_preview_audio_stop).into(holder.audioPlayStatus);
            lastPlayedHolder = null;
        }
        holder.patrolSorceName.setText(info.getTitle()+"： ");
        holder.patrolSorce.setText(info.getScore()+"分");
        // getContent and getAudio must not be null here. An empty string hides the matching
        // section.
        if (info.getContent().isEmpty()){
            holder.patrolInfo.setVisibility(View.GONE);
        }else {
            holder.patrolInfo.setVisibility(View.VISIBLE);
            holder.patrolInfo.setText("        "+info.getContent());
        }
        if (info.getAudio().isEmpty()) {
            holder.audio_show_rl.setVisibility(View.GONE);
        }else {
            holder.audio_show_rl.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // Item time is in seconds, so it is multiplied by 1000 for Date. For example, "60"
            // becomes 60000 ms. A non-numeric time throws NumberFormatException.
            Date date = new Date(Long.parseLong(info.getTime()) * 1000L);
            String s = format.format(date);
            // The displayed name falls back from the real name to the nickname, then to an empty
            // string, checking for null or empty at each step.
            String audioname = BaseApplication.getLoginBean().getTruename();
            if (audioname==null||audioname.length()<1){
                audioname=BaseApplication.getLoginBean().getNickname();
            }
            if (audioname==null||audioname.length()<1){
                audioname="";
            }
            holder.audioNameTime.setText(audioname+"    "+s);
            // Without a length the end time is "0". A non-empty length goes through long2String,
            // and the same length in milliseconds is used as the seek bar max.
            String len ="0";
            int lenMax = 0;
            if (info.getAudio_length()!=null&&!info.getAudio_length().isEmpty()){
                // Audio length is in seconds. For example, "90" gives a seek bar max of 90000, and
                // 90000 ms is passed to long2String. A non-numeric length throws
                // NumberFormatException.
                lenMax = (int) (Long.parseLong(info.getAudio_length()) * 1000L);
                len = TimeUtils.long2String(Long.parseLong(info.getAudio_length()) * 1000L);
            }
            // len is reassigned above, so this copy is the effectively final value that the
            // completion callback can read as the full-length text.
            String audio_time = len;
            holder.audioEndTime.setText(audio_time);
            holder.seekBar.setMax(lenMax);
            holder.audioPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the plain id and the doubled id are checked because the id handed to
                    // the player alternates between them. Whichever form is current decides
                    // whether to pause or resume.
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(info.getAudio())||MusicManager.getInstance().isCurrMusicIsPlaying(info.getAudio()+info.getAudio())){
                        MusicManager.getInstance().pauseMusic();
                    }else if (MusicManager.getInstance().isCurrMusicIsPaused(info.getAudio())||MusicManager.getInstance().isCurrMusicIsPaused(info.getAudio()+info.getAudio())){
                        MusicManager.getInstance().playMusic();
                    }else {
                        // The dialog stays up until onPlayerStart or onError dismisses it.
                        loadingDialog.show();
                        // lastPlayedHolder tracks the row that played last. Before a new row starts,
                        // its timer and animation are torn down and nulled, so only one row
                        // animates and updates progress at a time.
                        if (lastPlayedHolder==null){
                            // With no earlier row, this row is recorded at once. Otherwise
                            // onPlayerStart records it when playback begins.
                            lastPlayedHolder=holder;
                        }else{
                            if (lastPlayedHolder.mTimerTask!=null){
                                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                                // Nulled so the earlier row gets a fresh timer and animation when
                                // tapped again. If the earlier row is this same holder, the checks
                                // just below recreate both.
                                lastPlayedHolder.mTimerTask = null;
                            }
                            if (lastPlayedHolder.animationDrawable!=null){
                                lastPlayedHolder.animationDrawable.stop();
                                lastPlayedHolder.animationDrawable = null;
                            }
                        }
                        if (holder.animationDrawable == null){
                            holder.animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                        }
                        if (holder.mTimerTask == null){
                            holder.mTimerTask = new TimerTaskManager();
                        }
                        // Each tick copies the player's current position and duration into this
                        // row's seek bar and start-time label. This replaces the max set from the
                        // item length.
                        holder.mTimerTask.setUpdateProgressTask(() -> {
                            final long position1 = MusicManager.getInstance().getPlayingPosition();
                            final long duration = MusicManager.getInstance().getDuration();
                            Log.e("TimerTaskManager", "position = " + position1 + " duration = " + duration);
                            holder.seekBar.setMax((int) duration);
                            holder.seekBar.setProgress((int) position1);
                            holder.audioStartTime.setText(TimeUtils.long2String((int) position1));
                        });

                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(info.getAudio());
                        songInfo.setSongUrl(info.getAudio_path());
                        // Recorded before the id may be doubled below, so playInfoID holds the
                        // plain audio id.
                        playInfoID = songInfo.getSongId();
                        MusicManager.getInstance().setRepeatMode(4);
                        // Alternate the song id so replaying the last finished audio is treated as a new song
                        if (BaseApplication.playAudioID!=null){
                            // Example: with audio id "a" and playAudioID "a" from the last
                            // completion, this plays as "aa". After that completes, playAudioID is
                            // "aa", so the next play uses "a" again. Any other playAudioID leaves
                            // the plain id.
                            if (BaseApplication.playAudioID.equals(info.getAudio())){
                                songInfo.setSongId(info.getAudio()+info.getAudio());
                            }else if (BaseApplication.playAudioID.equals(info.getAudio()+info.getAudio())){
                                songInfo.setSongId(info.getAudio());
                            }
                        }
                        MusicManager.getInstance().playMusicByInfo(songInfo);
                        // A one-element array so the listener's callbacks can change the flag. It
                        // records that this listener has seen a start.
                        final boolean[] isStartPlay = {false};
                        holder.audioPlayStatus.setImageDrawable(holder.animationDrawable);
                        // Clearing earlier listeners first means only the listener of the most
                        // recently started row receives events.
                        MusicManager.getInstance().clearPlayerEventListener();
                        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                                Log.e("MusicManager", "onMusicSwitch " + info.getAudio());

                            }

                            @Override
                            public void onPlayerStart() {
                                Log.e("MusicManager", "onPlayerStart " + info.getAudio());
                                // The row becomes the tracked playing row only once playback
                                // actually starts.
                                lastPlayedHolder=holder;
                                // The dialog is dismissed 50 ms later in every case. The animation
                                // starts then only if the row still shows this item.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                      loadingDialog.dismiss();
                                        if (holder.itemView.getTag() != info) {
                                            return;
                                        }
                                        if (holder.animationDrawable == null){
                                            holder.animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                                        }
                                        if (holder.animationDrawable != null){
                                            holder.animationDrawable.start();
                                        }
                                    }
                                },50);

                                // Set before the tag check, so the completion is handled even if
                                // the row was rebound in the meantime.
                                isStartPlay[0] = true;
                                if (holder.itemView.getTag() != info) {
                                    return;
                                }
                                // Shows the player's duration in whole seconds; for example, 90500
                                // ms becomes "90". This replaces the length text set at bind time.
                                holder.audioEndTime.setText(MusicManager.getInstance().getDuration()/1000 + "");
                                holder.mTimerTask.startToUpdateProgress();
                            }

                            @Override
                            public void onPlayerPause() {
                                Log.e("MusicManager", "onPlayerPause " + songInfo.getSongId());
                                if (holder.itemView.getTag() != info) {
                                    return;
                                }
                                // Pause stops the animation and the timer ticks but keeps the
                                // update task registered on the timer.
                                if (holder.animationDrawable != null){
                                    holder.animationDrawable.stop();
                                }
                                holder.mTimerTask.stopToUpdateProgress();
                            }

                            @Override
                            public void onPlayerStop() {
                                Log.e("MusicManager", "onPlayerStop " + songInfo.getSongId());
                            }

                            @Override
                            public void onPlayCompletion(SongInfo completedSong) {
                                Log.e("MusicManager", "onPlayCompletion " + songInfo.getSongId());
                                // Completion is handled once per start seen by this listener. A
                                // completion with no earlier start changes nothing.
                                if (isStartPlay[0]) {
                                    isStartPlay[0] = false;
                                    // Saved even if the row was rebound, so the next play of this
                                    // audio switches to the other form of its id.
                                    BaseApplication.playAudioID=songInfo.getSongId();
                                    if (holder.itemView.getTag() != info) {
                                        return;
                                    }
                                    // Shows the full length as the start time and fills the bar to
                                    // mark the end of playback.
                                    holder.audioStartTime.setText(audio_time);
                                    holder.seekBar.setProgress((int) MusicManager.getInstance().getDuration());

                                    if (holder.animationDrawable != null){
                                        holder.animationDrawable.stop();
                                    }
                                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(holder.audioPlayStatus);
                                    if (holder.mTimerTask != null) {
                                        holder.mTimerTask.stopToUpdateProgress();
                                        holder.mTimerTask.removeUpdateProgressTask();
                                    }
                                    // Nulled so a later tap creates a fresh animation.
                                    holder.animationDrawable = null;
                                }
                            }

                            @Override
                            public void onBuffering() {
                                Log.e("MusicManager", "onBuffering " + songInfo.getSongId());
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.e("MusicManager", "onError " + songInfo.getSongId());
                                // The dialog is dismissed and the error tip shown whatever the
                                // holder now shows. Only the row reset depends on the tag.
                                loadingDialog.dismiss();
                                ActivityUtil.tip(context,"音频播放故障");
                                if (holder.itemView.getTag() != info) {
                                    return;
                                }

                                if (holder.animationDrawable != null) {
                                    holder.animationDrawable.stop();
                                }
                                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(holder.audioPlayStatus);
                                if (holder.mTimerTask != null) {
                                    holder.mTimerTask.stopToUpdateProgress();
                                    holder.mTimerTask.removeUpdateProgressTask();
                                }
                                holder.animationDrawable = null;
                            }
                        });

                    }

                }
            });

        }
        // getPath must not be null. A new horizontal layout manager and thumbnail adapter are set
        // on every bind.
        if (info.getPath().size() > 0) {
            holder.patrolImage.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.patrolImage.setLayoutManager(linearLayoutManager);
            MessageImageSmallAdapter messageImageSmallAdapter =new MessageImageSmallAdapter(context);
            holder.patrolImage.setAdapter(messageImageSmallAdapter);
            messageImageSmallAdapter.setData(info.getPath());
        } else {
            holder.patrolImage.setVisibility(View.GONE);
        }
        // getVideoHttpPath must not be null here.
        List<String> videoList = info.getVideoHttpPath();
        TravelServiceData.TravelItemData userVedioData ;
        List<TravelServiceData.TravelItemData> vedios = new ArrayList<>();
        VedioShowAdapter vedioShowAdapter;
        if (videoList.size()>0) {
            holder.rl_video.setVisibility(View.VISIBLE);
            holder.vedio_recyclerview.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.vedio_recyclerview.setLayoutManager(linearLayoutManager);
            vedioShowAdapter= new VedioShowAdapter(context);
            holder.vedio_recyclerview.setAdapter(vedioShowAdapter);
            for (int i = 0; i < videoList.size(); i++) {
                // TravelItemData is an inner class, so each one is created through a new
                // TravelServiceData. Every entry gets service id -1 and the item's shared video
                // title and length.
                userVedioData = new TravelServiceData().new TravelItemData();
                userVedioData.setFilename(videoList.get(i));
                userVedioData.setTitle(info.getVideoTitle());
                userVedioData.setAudio_leng(info.getVideoLeng());
                userVedioData.setServiceID(-1);
                // Inserting at index 0 lists the videos in reverse order; for paths [v1, v2], the
                // strip shows v2 and then v1.
                vedios.add(0, userVedioData);
                // The data, selection setting and listener are set again on each pass of the loop.
                // The state from the last pass is what remains.
                vedioShowAdapter.setData(vedios);
                vedioShowAdapter.setSelectEnable(false);
                vedioShowAdapter.setOnItemClickListener(new VedioShowAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, String data) {
                        // App audio is closed before the video screen opens, and the clicked
                        // entry's data is passed as the video URL.
                        BaseApplication.closeAudio();
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("videoUrl", data);
                        intent.putExtra("title","视频");
                        context.startActivity(intent);
                    }
                });
            }

        }else {
            holder.vedio_recyclerview.setVisibility(View.GONE);
            holder.rl_video.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list.
        return plList==null?0:plList.size();
    }

    public void setData(List<PatrolTaskBean.Info> plList) {
        // Replaces the whole list and redraws every row.
        this.plList=plList;
        notifyDataSetChanged();
    }
}
