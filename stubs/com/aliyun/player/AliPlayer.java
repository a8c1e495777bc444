/*
 * Stand-in for Aliyun player's com.aliyun.player.AliPlayer (not served by any registry here): plays
 * a UrlSource with android.media.MediaPlayer. With auto-play on, playback starts when prepared and
 * InfoCode.AutoPlayStart is reported; while playing, InfoCode.CurrentPosition is reported every
 * 500 ms. Listeners run on the main thread.
 */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private static final long POSITION_INTERVAL = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer mp = new MediaPlayer();
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private boolean autoPlay;
    private boolean prepared;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mp == null || !prepared || !mp.isPlaying()) return;
            info(InfoCode.CurrentPosition, mp.getCurrentPosition());
            main.postDelayed(this, POSITION_INTERVAL);
        }
    };

    /**
     * The context is ignored here; in the SDK, AliPlayer is an interface and players are made with
     * AliPlayerFactory.createAliPlayer(context).
     */
    AliPlayer(Context context) {
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (autoPlay) {
                p.start();
                info(InfoCode.AutoPlayStart, 0);
                startTicking();
            }
        });
        mp.setOnCompletionListener(p -> {
            main.removeCallbacks(tick);
            if (completionListener != null) completionListener.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            error(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    /**
     * The config is only kept for getConfig and nothing here applies it to playback, whereas the
     * SDK player uses its settings.
     */
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setVolume(float volume) {
        if (mp != null) mp.setVolume(volume, volume);
    }

    public void prepare() {
        if (mp == null) return;
        try {
            mp.setDataSource(source.getUri());
            mp.prepareAsync();
        } catch (Exception e) {
            final String msg = String.valueOf(e.getMessage());
            main.post(() -> error(-1, msg));
        }
    }

    public void start() {
        if (mp != null && prepared) {
            mp.start();
            startTicking();
        }
    }

    public void pause() {
        if (mp != null && prepared) mp.pause();
        main.removeCallbacks(tick);
    }

    public void stop() {
        if (mp != null && prepared) mp.stop();
        prepared = false;
        main.removeCallbacks(tick);
    }

    public void reset() {
        if (mp != null) mp.reset();
        prepared = false;
        main.removeCallbacks(tick);
    }

    public void release() {
        main.removeCallbacks(tick);
        if (mp != null) mp.release();
        mp = null;
        prepared = false;
    }

    private void startTicking() {
        main.removeCallbacks(tick);
        main.post(tick);
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) infoListener.onInfo(new InfoBean(code, value, null));
    }

    private void error(int code, String msg) {
        main.removeCallbacks(tick);
        if (errorListener != null) errorListener.onError(new ErrorInfo(code, msg));
    }
}
