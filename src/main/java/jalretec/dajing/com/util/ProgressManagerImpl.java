package jalretec.dajing.com.util;

import android.util.LruCache;

import com.dueeeke.videoplayer.player.ProgressManager;

/**
 * Remembers, for the last 100 media urls, where playback stopped, so a replay resumes there.
 * Kept in memory, shared by all players.
 */
public class ProgressManagerImpl extends ProgressManager {
    private static final LruCache<String, Long> PROGRESS = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) {
            return;
        }
        if (progress == 0) {
            PROGRESS.remove(url);
        } else {
            PROGRESS.put(url, progress);
        }
    }

    @Override
    public long getSavedProgress(String url) {
        Long progress = url == null ? null : PROGRESS.get(url);
        return progress == null ? 0 : progress;
    }
}
