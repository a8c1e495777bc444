package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the route analyser of the native map kernel libFMKernel (not built here), used
 * under Robolectric with instrumentedPackages=com.norbetor.android. Opening a map file gives three
 * new non-zero handles when the file exists; no route can be calculated, so a route request
 * reports ROUTE_FAILURE_CANNOT_CALCULATE with no result segments.
 */
@Implements(value = JniNavi.class, isInAndroidSdk = false)
public class ShadowJniNavi {

    private static final AtomicLong handles = new AtomicLong();

    @Implementation
    protected static long[] initDIJ(String filePath) {
        if (!new File(filePath).isFile()) {
            return new long[]{0, 0, 0};
        }
        return new long[]{handles.incrementAndGet(), handles.incrementAndGet(), handles.incrementAndGet()};
    }

    @Implementation
    protected static int calcuMixRouteEx(long naviHandle, long routeHandle, int startGroupId,
            FMMapCoord startCoord, int endGroupId, FMMapCoord endCoord, int headerAngle, int routeMode) {
        return FMNaviAnalyser.FMRouteCalcuResult.ROUTE_FAILURE_CANNOT_CALCULATE;
    }

    @Implementation
    protected static ArrayList<FMNaviResult> getNaviResults(long routeHandle, long handle) {
        return new ArrayList<FMNaviResult>();
    }
}
