package com.norbetor.android.map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the renderer of the native map kernel libFMKernel (not built here), used under
 * Robolectric with instrumentedPackages=com.norbetor.android. It draws nothing: views and
 * compasses are new non-zero handles, a frame "renders", watermark and compass have no size, and
 * the zoom level cannot leave its current value. Loading a map checks the SDK key, which no licence
 * server here authorises: it is refused for every key (no scene or theme handle). Other natives
 * return Robolectric's defaults.
 */
@Implements(value = JniView.class, isInAndroidSdk = false)
public class ShadowJniView {

    private static final AtomicLong handles = new AtomicLong();

    @Implementation
    protected static long createView(int window) {
        return handles.incrementAndGet();
    }

    /** Called as initView(view, db, theme, mapPath, key, code, mode); gives {scene, theme}. */
    @Implementation
    protected static long[] initView(long viewPtr, long dbPtr, long themePtr, String mapPath,
            String key, String code, int mode) {
        return new long[]{0, 0};
    }

    @Implementation
    protected static long createCompass(long viewPtr, String filePath, String name) {
        return handles.incrementAndGet();
    }

    @Implementation
    protected static boolean render(long viewPtr) {
        return viewPtr != 0;
    }

    @Implementation
    protected static float[] getZoomLevelRange(long viewPtr) {
        float level = JniView.getZoomLevel(viewPtr);
        return new float[]{level, level};
    }

    @Implementation
    protected static int[] getWaterMartSize(long viewPtr) {
        return new int[0];
    }

    @Implementation
    protected static int[] getCompassSize(long viewPtr, long compassPointer) {
        return new int[0];
    }
}
