/*
 * Declares static native entry points of the navigation engine; none has a Java body, so all
 * behaviour comes from the loaded native library. initDIJ returns an array of long handles built
 * from a data file. Most later calls take navigation or route handles back as opaque long values,
 * and several of them exchange FMMapCoord points and group ids.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

class JniNavi {
    public static native long[] initDIJ(String filePath);

    public static native double getRouteLengthEx(long routeHandle, long handle);

    public static native ArrayList<FMNaviResult> getNaviResults(long routeHandle, long handle);

    public static native int[] getNaviGroups(long routeHandle, long handle);

    public static native void updateNaviLineByLocation(long[] naviHandles, int naviSize, FMMapCoord startCoord, int easeMode, boolean disableGesture, boolean updateGesture);

    public static native FMMapCoord pathConstraint(long naviHandle, int groupId, FMMapCoord odd, FMMapCoord curCoord);

    public static native double[] naviConstraint(long naviHandle, ArrayList<FMMapCoord> naviPath, int groupId, FMMapCoord startCoord, FMMapCoord endCoord);

    public static native int calcuMixRouteEx(long naviHandle, long routeHandle, int startGroupId, FMMapCoord startCoord, int endGroupId, FMMapCoord endCoord, int headerAngle, int routeMode);

    public static native void showAllPath(long naviHandle, String dataPath, long handle, int inType);

    public static native void closeRC(long naviHandle, long routeHandle, long handle);
}
