/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served by any registry
 * here): the framework MediaPlayer plus the option table the app writes to; the option
 * "enable-accurate-seek" makes seeks land on the exact position.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends MediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Long> options = new HashMap<>();

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    /** Seeks to msec, exactly when accurate seek is enabled. */
    public void seekToMs(long msec) {
        Long accurate = options.get(OPT_CATEGORY_PLAYER + ":enable-accurate-seek");
        if (Build.VERSION.SDK_INT >= 26) seekTo(msec, accurate != null && accurate != 0 ? SEEK_CLOSEST : SEEK_PREVIOUS_SYNC);
        else seekTo((int) msec);
    }
}
