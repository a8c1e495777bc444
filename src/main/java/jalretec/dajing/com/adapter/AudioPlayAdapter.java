/*
 * Shows a list of meeting audio items and drives playback through the MusicManager singleton; each
 * row has a play button, a name, a seek bar and start and end times. A tap on a row's button
 * pauses or resumes when that row's item is the current track. Otherwise it stops the previous
 * row's timer and animation, builds a SongInfo and plays it, then replaces the player listeners
 * with one bound to the tapped row. setData supplies the list, and clean stops the last row's
 * timer and drops the listener.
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MeetingDetailBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * Each row plays one audio item through the shared MusicManager; only one row at a time owns the
 * animation and progress timer, tracked in lastPlayedHolder.
 */
public class AudioPlayAdapter extends RecyclerView.Adapter<AudioPlayAdapter.AudioPlayVh> {

    private Context context;
    private View mView;
    private String playInfoID;
    private final GlideRequests requests;
    private RequestOptions myOptions;
    /**
     * Item list supplied through setData; getItemCount reports 0 while it is null.
     */
    List<MeetingDetailBean.AudioBean> mp_array;
    private LoadingDialog loadingDialog;
    /**
     * Row whose timer and animation are torn down when a different item starts; set on the first
     * play and again in each onPlayerStart.
     */
    private AudioPlayVh lastPlayedHolder;
    /**
     * Created on the constructing thread and used to post the delayed animation start after
     * playback begins.
     */
    private Handler handler;

    public AudioPlayAdapter(Context context) {
        this.context = context;
        requests = GlideApp.with(context);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        loadingDialog = new LoadingDialog(context);
        handler = new Handler();
    }

    @NonNull
    @Override
    public AudioPlayVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_audio_play, parent, false);
        AudioPlayVh mViewHolder = new AudioPlayVh(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AudioPlayVh holder, int position) {
        final MeetingDetailBean.AudioBean audioBean=mp_array.get(position);
        holder.audioNameTime.setText(audioBean.getName());
        // Audio_length is treated as seconds and scaled to milliseconds, so "90" becomes 90000 for
        // the end-time text; a non-numeric length throws NumberFormatException during binding.
        String audio_time= TimeUtils.long2String(Long.parseLong(audioBean.getAudio_length())*1000);
        holder.audioEndTime.setText(audio_time);
        // Initial seek bar range from the item's length; the progress task later replaces it with
        // the player's reported duration.
        holder.seekBar.setMax((int) (Long.parseLong(audioBean.getAudio_length())*1000));
        holder.audioPlayStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A track may be registered under its URL or under URL plus id (see the song id
                // swap below), so both ids are checked before choosing pause or resume.
                if (MusicManager.getInstance().isCurrMusicIsPlaying(audioBean.getUrl()) || MusicManager.getInstance().isCurrMusicIsPlaying(audioBean.getUrl()+audioBean.getId())) {
                    MusicManager.getInstance().pauseMusic();
                } else if (MusicManager.getInstance().isCurrMusicIsPaused(audioBean.getUrl()) || MusicManager.getInstance().isCurrMusicIsPaused(audioBean.getUrl()+audioBean.getId())){
                    MusicManager.getInstance().playMusic();
                }else {
                    // The dialog stays up until the delayed runnable in onPlayerStart or onError
                    // dismisses it.
                    if (context != null && loadingDialog != null) {
                        loadingDialog.show();
                    }
                    if (lastPlayedHolder == null) {/*第一次播放*/
                        lastPlayedHolder = holder;
                    } else {/*不是第一次播放*/
                        // Stops the previous row's progress updates and animation so only the
                        // tapped row moves; if lastPlayedHolder is this same row, its timer and
                        // drawable are recreated just below.
                        if (lastPlayedHolder.mTimerTask != null) {
                            lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                            lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                            lastPlayedHolder.mTimerTask = null;
                        }
                        if (lastPlayedHolder.animationDrawable != null) {
                            lastPlayedHolder.animationDrawable.stop();
                            lastPlayedHolder.animationDrawable = null;
                        }
                    }
                    // Recreates the drawable when an earlier stop, completion or error released
                    // it.
                    if (holder.animationDrawable == null) {
                        holder.animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                    }
                    if (holder.mTimerTask == null) {
                        holder.mTimerTask = new TimerTaskManager();
                    }
                    // Each tick reads position and duration from the player and sets both the
                    // range and the progress, so the bar follows the real duration rather than the
                    // bound length.
                    holder.mTimerTask.setUpdateProgressTask(() -> {
                        long position1 = MusicManager.getInstance().getPlayingPosition();
                        long duration = MusicManager.getInstance().getDuration();
                        Log.e("TimerTaskManager", "position = " + position1 + " duration = " + duration);
                        holder.seekBar.setMax((int) duration);
                        holder.seekBar.setProgress((int) position1);
                        holder.audioStartTime.setText(TimeUtils.long2String((int) position1));
                    });
                    SongInfo songInfo = new SongInfo();
                    // The song id defaults to the URL, and the playing check above also matches on
                    // it.
                    songInfo.setSongId(audioBean.getUrl());
                    songInfo.setSongUrl(audioBean.getUrl());
                    playInfoID = songInfo.getSongId();
                    MusicManager.getInstance().setRepeatMode(4);
                    // When BaseApplication.playAudioID matches one of this item's two ids, the
                    // other id is used. For example, after a completion records "u", the next play
                    // goes out as "u" plus the id, and after that it goes back to "u".
                    if (BaseApplication.playAudioID!=null){
                        if (BaseApplication.playAudioID.equals(audioBean.getUrl())){
                            songInfo.setSongId(audioBean.getUrl()+audioBean.getId());
                        }else if (BaseApplication.playAudioID.equals(audioBean.getUrl()+audioBean.getId())){
                            songInfo.setSongId(audioBean.getUrl());
                        }
                    }
                    MusicManager.getInstance().playMusicByInfo(songInfo);
                    // One-element array so the anonymous listener can change the flag; a
                    // completion is handled only after this listener has seen a start.
                    boolean[] isStartPlay= {false};
                    // The animation is shown at once but only started in onPlayerStart.
                    holder.audioPlayStatus.setImageDrawable(holder.animationDrawable);
                    // Removing earlier listeners before adding this one means callbacks from the
                    // player reach only this row's handler.
                    MusicManager.getInstance().clearPlayerEventListener();
                    MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                        @Override
                        public void onMusicSwitch(SongInfo songInfo) {
                            Log.e("MusicManager", "onMusicSwitch " + audioBean.getId());
                        }

                        @Override
                        public void onPlayerStart() {
                            Log.e("MusicManager", "onPlayerStart " + audioBean.getId());
                            // Playback really began for this row, so it becomes the row torn down
                            // on the next new track.
                            lastPlayedHolder = holder;
                            // The 50 ms delay runs the dialog dismissal and the animation start
                            // after this callback has returned.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    if (holder.animationDrawable == null) {
                                        holder.animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                                    }
                                    if (holder.animationDrawable != null) {
                                        holder.animationDrawable.start();
                                    }
                                }
                            }, 50);
                            holder.mTimerTask.startToUpdateProgress();
                            isStartPlay[0]=true;
                        }

                        @Override
                        public void onPlayerPause() {
                            Log.e("MusicManager", "onPlayerPause " + songInfo.getSongId());
                            if (holder.animationDrawable != null) {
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
                            // Only the first completion after a start is handled; the flag is
                            // reset at once.
                            if (isStartPlay[0]) {
                                isStartPlay[0]=false;
                                // Recording the id that was played lets the next tap on this item
                                // pick the other id at the swap above.
                                BaseApplication.playAudioID=songInfo.getSongId();
                                // Shows the full length as elapsed time and fills the bar to the
                                // player's duration.
                                holder.audioStartTime.setText(audio_time);
                                holder.seekBar.setProgress((int) MusicManager.getInstance().getDuration());
                                if (holder.animationDrawable != null) {
                                    holder.animationDrawable.stop();
                                }
                                // Puts the stop icon back in place of the animation.
                                requests.load(Integer.valueOf(R.mipmap.icon_travel_preview_audio_stop)).into(holder.audioPlayStatus);
                                if (holder.mTimerTask != null) {
                                    holder.mTimerTask.stopToUpdateProgress();
                                    holder.mTimerTask.removeUpdateProgressTask();
                                }
                                // Dropping the drawable makes the next play load a fresh
                                // animation.
                                holder.animationDrawable = null;
                            }
                        }

                        @Override
                        public void onBuffering() {
                            Log.e("MusicManager", "onBuffering " + songInfo.getSongId());
                        }

                        // Undoes the loading and playing state as completion does, but records no
                        // id, then shows a failure tip through ActivityUtil.
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e("MusicManager", "onError " + songInfo.getSongId());
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (holder.animationDrawable != null) {
                                holder.animationDrawable.stop();
                            }
                            requests.load(Integer.valueOf(R.mipmap.icon_travel_preview_audio_stop)).into(holder.audioPlayStatus);
                            if (holder.mTimerTask != null) {
                                holder.mTimerTask.stopToUpdateProgress();
                                holder.mTimerTask.removeUpdateProgressTask();
                            }
                            holder.animationDrawable = null;
                            ActivityUtil.tip(context, "音频播放故障");
                        }

                    });

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return null==mp_array?0:mp_array.size();
    }


    /**
     * Per-row holder that keeps its own timer and animation besides the bound views; both start
     * non-null and are nulled and recreated as playback moves between rows.
     */
    class AudioPlayVh extends RecyclerView.ViewHolder {
        @BindView(R.id.audio_play_status) ImageView audioPlayStatus;
        @BindView(R.id.audio_name_time) TextView audioNameTime;
        @BindView(R.id.seekBar) SeekBar seekBar;
        @BindView(R.id.audio_start_time) TextView audioStartTime;
        @BindView(R.id.audio_end_time) TextView audioEndTime;
        TimerTaskManager mTimerTask;
        AnimationDrawable animationDrawable;

        public AudioPlayVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTimerTask = new TimerTaskManager();
            animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.travel_audio_play_anim);
        }
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller refreshes the adapter
     * itself.
     */
    public void setData(List<MeetingDetailBean.AudioBean> mp_array) {
        this.mp_array=mp_array;
    }

    /**
     * Stops the last row's progress timer and removes all player listeners; it neither stops that
     * row's animation nor pauses playback.
     */
    public void clean() {
        if (lastPlayedHolder != null) {
            if(lastPlayedHolder.mTimerTask!=null) {
                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
            }
            lastPlayedHolder=null;
        }
        MusicManager.getInstance().clearPlayerEventListener();
    }
}
