package com.norbetor.android.analysis.search;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the search analyser of the native map kernel libFMKernel (not built here), used
 * under Robolectric with instrumentedPackages=com.norbetor.android. It opens a map file by giving
 * out a new non-zero handle when the file exists (0 otherwise, as a failed open), and every query
 * finds nothing. Natives not listed here return Robolectric's defaults (0, false, null).
 */
@Implements(value = JniSearch.class, isInAndroidSdk = false)
public class ShadowJniSearch {

    private static final AtomicLong handles = new AtomicLong();

    @Implementation
    protected static long initRC(String path, String key, String code, int mode) {
        return new File(path).isFile() ? handles.incrementAndGet() : 0;
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeFacilityByCircle(long handle, int groupId,
            com.norbetor.android.map.geometry.FMMapCoord centerCoord, float radius) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static String queryGroupName(long handle, int groupId) {
        return "";
    }
}
