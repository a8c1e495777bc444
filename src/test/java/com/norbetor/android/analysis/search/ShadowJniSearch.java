/*
 * Replaces the native search calls with answers that never touch map data. Opening returns handle
 * 0, and each query that answers a list returns a new, empty list rather than the null that
 * Robolectric's default would give. A caller therefore sees a refused open, and any query made
 * anyway finds nothing. The arguments (handle, floor group, keyword, type, circle or polygon) are
 * all ignored.
 */
package com.norbetor.android.analysis.search;

import com.norbetor.android.map.geometry.FMMapCoord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the search analyser of the native map kernel libFMKernel (not built here), used
 * under Robolectric with instrumentedPackages=com.norbetor.android. Opening a map checks the SDK
 * key, which no licence server here authorises: every open is refused (handle 0), whatever the key
 * or the file. Every query that answers a list finds nothing. Natives not listed here return
 * Robolectric's defaults (0, false, null).
 */
@Implements(value = JniSearch.class, isInAndroidSdk = false)
public class ShadowJniSearch {

    /**
     * Key, code, mode and path are not looked at; handle 0 is the refused result.
     */
    @Implementation
    protected static long initRC(String path, String key, String code, int mode) {
        return 0;
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeExternalModelByFID(long handle, int groupId, String fid) {
        // A new list on each call, so a caller that adds to a result does not change the result of
        // any other call.
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeExternalModelByKeyword(long handle, int groupId, String keyword) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeExternalModelByType(long handle, int groupId, long type) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeFacilityByCircle(long handle, int groupId, FMMapCoord centerCoord, float radius) {
        // The centre and radius are ignored; even a zero or negative radius gives the same empty
        // list.
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeFacilityByType(long handle, int groupId, long type) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeModelByCircle(long handle, int groupId, FMMapCoord centerCoord, float radius) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeModelByFid(long handle, int groupId, String fid) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeModelByKeyword(long handle, int groupId, String keyword,
            boolean ignoreCase, boolean useLableField) {
        // The case and label-field flags are ignored like the keyword.
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> analyzeModelType(long handle, int groupId, long type) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> getAllExternalModel(long handle, int groupId) {
        // Lists every model of a floor as empty, the same as the filtered queries.
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> getAllFacility(long handle, int groupId) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> getAllModel(long handle, int groupId) {
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static ArrayList<HashMap<Object, Object>> queryExternalModelInfoByPolygon(long handle, int groupId, ArrayList<FMMapCoord> ps) {
        // The polygon is not read, so a null or empty list of points gives the same empty result.
        return new ArrayList<HashMap<Object, Object>>();
    }

    @Implementation
    protected static String queryGroupName(long handle, int groupId) {
        // An empty name rather than null, so string operations on the result do not throw.
        return "";
    }
}
