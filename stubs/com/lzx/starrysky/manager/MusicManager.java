/*
 * Stand-in for StarrySky's com.lzx.starrysky.manager.MusicManager (not served by any registry here):
 * plays one track at a time with android.media.MediaPlayer and reports OnPlayerEventListener events
 * on the main thread.
 */
package com.lzx.starrysky.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lzx.starrysky.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one track at a time through a single MediaPlayer, keeps its own state, and posts events to
 * listeners on the main thread. In this stub there is no playlist.
 */
public class MusicManager {
    private static final int IDLE = 0, BUFFERING = 1, PLAYING = 2, PAUSED = 3, STOPPED = 4;
    /** PlaybackStateCompat.REPEAT_MODE_ONE: loop the current track. */
    private static final int REPEAT_MODE_ONE = 1;

    private static MusicManager sInstance;
    private static Context sContext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private MediaPlayer player;
    private SongInfo current;
    private int state = IDLE;
    private boolean prepared;
    private int repeatMode;

    public static void initMusicManager(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized MusicManager getInstance() {
        if (sInstance == null) sInstance = new MusicManager();
        return sInstance;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void clearPlayerEventListener() {
        listeners.clear();
    }

    /**
     * Only REPEAT_MODE_ONE changes playback in this stub, by looping the MediaPlayer. Any other
     * value, SINGLE_MODE_ONE included, is just stored, and the track stops at its end.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) player.setLooping(repeatMode == REPEAT_MODE_ONE);
    }

    /** Plays the track; the same track resumes when paused and goes on when already playing. */
    public void playMusicByInfo(SongInfo info) {
        if (info == null) return;
        if (current != null && same(info.getSongId())) {
            if (state == PAUSED) {
                playMusic();
                return;
            }
            if (state == PLAYING || state == BUFFERING) return;
        }
        boolean switched = current != null && !same(info.getSongId());
        release();
        current = info;
        if (switched) post(3, 0, null);
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(repeatMode == REPEAT_MODE_ONE);
        mp.setOnPreparedListener(p -> {
            if (p != player) return;
            prepared = true;
            if (state == BUFFERING) {
                p.start();
                state = PLAYING;
                post(0, 0, null);
            }
        });
        mp.setOnCompletionListener(p -> {
            if (p != player) return;
            state = STOPPED;
            post(4, 0, null);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) fail(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) post(5, 0, null);
            return false;
        });
        state = BUFFERING;
        post(5, 0, null);
        try {
            mp.setDataSource(info.getSongUrl());
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    /** Resumes the paused track, or plays the current track again after a stop or an error. */
    public void playMusic() {
        if (current == null || state == PLAYING || state == BUFFERING) return;
        if (state == PAUSED && player != null) {
            if (prepared) {
                player.start();
                state = PLAYING;
                post(0, 0, null);
            } else {
                state = BUFFERING;
            }
            return;
        }
        SongInfo again = current;
        release();
        current = null;
        playMusicByInfo(again);
    }

    public void pauseMusic() {
        if (state == PLAYING) {
            player.pause();
            state = PAUSED;
            post(1, 0, null);
        } else if (state == BUFFERING) {
            state = PAUSED;
            post(1, 0, null);
        }
    }

    public void stopMusic() {
        if (player == null) return;
        release();
        state = STOPPED;
        post(2, 0, null);
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return state == PLAYING && same(songId);
    }

    public boolean isCurrMusicIsPaused(String songId) {
        return state == PAUSED && same(songId);
    }

    public long getDuration() {
        return prepared && player != null ? Math.max(0, player.getDuration()) : 0;
    }

    public long getPlayingPosition() {
        return prepared && player != null ? player.getCurrentPosition() : 0;
    }

    private boolean same(String songId) {
        return current != null && songId != null && songId.equals(current.getSongId());
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void fail(int code, String msg) {
        release();
        state = IDLE;
        post(6, code, msg);
    }

    /** Delivers event 0 start, 1 pause, 2 stop, 3 switch, 4 completion, 5 buffering, 6 error. */
    private void post(final int event, final int code, final String msg) {
        final SongInfo song = current;
        handler.post(() -> {
            for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
                switch (event) {
                    case 0: l.onPlayerStart(); break;
                    case 1: l.onPlayerPause(); break;
                    case 2: l.onPlayerStop(); break;
                    case 3: l.onMusicSwitch(song); break;
                    case 4: l.onPlayCompletion(song); break;
                    case 5: l.onBuffering(); break;
                    default: l.onError(code, msg); break;
                }
            }
        });
    }
}
