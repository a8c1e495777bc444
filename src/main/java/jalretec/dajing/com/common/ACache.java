package jalretec.dajing.com.common;

import android.content.Context;

import java.io.File;

/**
 * On-disk cache kept in the app's cache folder ("ACache"); one instance per folder.
 */
public class ACache {
    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }
}
