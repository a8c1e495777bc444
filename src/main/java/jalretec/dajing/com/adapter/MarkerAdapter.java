/*
 * Builds the AMap info window for a marker whose attached object is a map holding an audio URL,
 * its length text and an id, and turns a tap on the window into play, pause or resume through the
 * shared MusicManager. Starting a new song registers a player event listener that starts and stops
 * one AnimationDrawable held in a field, and swaps in a static icon through Glide on completion or
 * error. The drawable field and BaseApplication.playAudioID are shared across windows and clicks,
 * and the id of the last completed song decides which of two ids the next play uses.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;

import java.util.Map;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class MarkerAdapter implements AMap.InfoWindowAdapter {

    /**
     * Glide request manager built once from the constructor's context and used only to put the
     * idle icon back into a window's image view.
     */
    private GlideRequests requests;
    private Context context;
    /**
     * Shared by all windows. Listeners null it on stop, completion and error, and both
     * getInfoWindow and the click handler reload it when it is null.
     */
    AnimationDrawable animationDrawable;

    public MarkerAdapter(Context context){
        this.requests = GlideApp.with(context);
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A drawable is loaded only when none is held. The field is shared by every window built
        // by this adapter, so building a new window keeps the one an earlier listener would
        // stop or start.
        if (animationDrawable == null){
            animationDrawable = (AnimationDrawable) context.getResources().getDrawable( R.drawable.message_pl_audio_play_anim);
        }

        // A fresh view is inflated on each call, so the click listener below captures this
        // window's own views and marker values.
        View view = LayoutInflater.from(context).inflate(R.layout.map_info_window_mp3, null);

        TextView audioTime = view.findViewById(R.id.audio_time);
        FrameLayout playAudio = view.findViewById(R.id.play_audio);
        ImageView playAudioAnnimor = view.findViewById(R.id.play_audio_annimor);

        // The unchecked cast assumes the marker object is a Map, and any other object throws
        // ClassCastException here.
        final Map<String,Object>map = (Map<String, Object>) marker.getObject();
        // Concatenating with an empty string turns a missing key into the text "null" rather than
        // failing, so audio and id are never null.
        String audioLength = ""+map.get("audio_leng");
        audioTime.setText(audioLength);
        String audio = ""+map.get("audio");
        String id = ""+map.get("id");

        playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A track is matched under both ids this audio may have been started with, so a
                // tap pauses or resumes it whichever id is current.
                if (MusicManager.getInstance().isCurrMusicIsPlaying(audio)
                        || MusicManager.getInstance().isCurrMusicIsPlaying(audio + id)) {
                    MusicManager.getInstance().pauseMusic();
                } else if (MusicManager.getInstance().isCurrMusicIsPaused(audio)
                        || MusicManager.getInstance().isCurrMusicIsPaused(audio + id)) {
                    MusicManager.getInstance().playMusic();

                } else {

                    // The earlier animation is stopped and dropped so that the drawable loaded
                    // below is a new instance for this window's image view.
                    if (animationDrawable != null){

                        animationDrawable.stop();
                        animationDrawable = null;

                    }

                    final SongInfo song = new SongInfo();

                    song.setSongId(audio);
                    song.setSongUrl(audio);

                    MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);

                    // switch between the two ids when this audio was the last one played
                    if (BaseApplication.playAudioID != null){

                        // With audio "a.mp3" and id "7", the first play uses "a.mp3". Once that
                        // completes playAudioID is "a.mp3", so the next play uses "a.mp37", and
                        // after that completes it goes back to "a.mp3". Only the id alternates,
                        // and the URL stays the same.
                        if ( BaseApplication.playAudioID.equals(audio)){
                            song.setSongId(audio + id);
                        }else if ( BaseApplication.playAudioID.equals(audio + id)){

                            song.setSongId(audio);
                        }

                    }

                    MusicManager.getInstance().playMusicByInfo(song);

                    // One-element array so the anonymous listener can change the flag, which
                    // records that a start event came for this song.
                    final boolean[] isStartPlay = {false};

                    if (animationDrawable == null){
                        animationDrawable = (AnimationDrawable) context.getResources().getDrawable( R.drawable.message_pl_audio_play_anim);
                    }

                    playAudioAnnimor.setImageDrawable(animationDrawable);


                    // Listeners from earlier clicks are cleared first, so player events only touch
                    // the drawable and image view of the latest tapped window.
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
                            // The animation starts 150 ms after the start event, and only if the
                            // field still holds a drawable by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (animationDrawable != null){
                                        animationDrawable.start();
                                    }
                                }
                            }, 150);


                        }

                        @Override
                        public void onPlayerPause() {
                            Log.e("Player", "onPlayerPause");
                            if (animationDrawable != null){
                                animationDrawable.stop();
                            }
                        }

                        @Override
                        public void onPlayerStop() {
                            Log.e("Player", "onPlayerStop");
                            if (animationDrawable != null){
                                animationDrawable.stop();
                            }
                            // Nulling the field makes the next window or click load a new drawable
                            // instead of reusing this stopped one.
                            animationDrawable = null;

                        }

                        @Override
                        public void onPlayCompletion(SongInfo songInfo) {
                            Log.e("Player", "onPlayCompletion");
                            // Completion counts only after a start, and the reset makes a repeated
                            // completion event do nothing until the next start.
                            if (isStartPlay[0]){
                                isStartPlay[0] = false;
                                //记录当前id
                                BaseApplication.playAudioID = song.getSongId();
                                //结束
                                if (animationDrawable != null){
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
                            Log.e("Player", errorCode + errorMsg);
                            if (animationDrawable != null){
                                animationDrawable.stop();
                            }
                            // Error resets the display like completion but does not record
                            // playAudioID, so the next play keeps the id choice from the last
                            // completion.
                            animationDrawable = null;
                            requests.load(R.drawable.icon_conversation_audio_3).into(playAudioAnnimor);


                        }


                    });

                }

            }
        });

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves the whole window to the view built by getInfoWindow.
        return null;
    }

}
