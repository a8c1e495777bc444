/*
 * Declares the static native entry points for the search resource; their bodies are implemented in
 * native code. initRC returns the handle, and every other call takes that handle first, followed
 * in most cases by a group id. Each query returns a list of HashMaps, one map per row.
 * FMSearchAnalyser tags those maps with a groupId and wraps them in FMSearchResult. The class is
 * package-private, so only this package calls into the native layer.
 */
package com.norbetor.android.analysis.search;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 此类为JNI层调用的接口类
 */
class JniSearch {
    public static native ArrayList<HashMap<Object, Object>> analyzeExternalModelByFID(long handle, int groupId, String fid);

    public static native ArrayList<HashMap<Object, Object>> analyzeExternalModelByKeyword(long handle, int groupId, String keyword);

    public static native ArrayList<HashMap<Object, Object>> analyzeExternalModelByType(long handle, int groupId, long type);

    public static native ArrayList<HashMap<Object, Object>> analyzeFacilityByCircle(long handle, int groupId, FMMapCoord centerCoord, float radius);

    public static native ArrayList<HashMap<Object, Object>> analyzeFacilityByType(long handle, int groupId,long type);

    public static native ArrayList<HashMap<Object, Object>> analyzeModelByCircle(long handle, int groupId, FMMapCoord centerCoord, float radius);

    public static native ArrayList<HashMap<Object, Object>> analyzeModelByFid(long handle, int groupId,String fid);

    /**
     * FMSearchAnalyser passes useLableField as false when the request's label field has NAME's
     * mode, and as true otherwise.
     */
    public static native ArrayList<HashMap<Object, Object>> analyzeModelByKeyword(long handle, int groupId,String keyword, boolean ignorCase, boolean useLableField);

    public static native ArrayList<HashMap<Object, Object>> analyzeModelType(long handle, int groupId,long type);

    /**
     * After this call FMSearchAnalyser sets its handle to zero and does not pass the same handle
     * to closeRC again.
     */
    public static native void closeRC(long handle);

    public static native ArrayList<HashMap<Object, Object>> getAllExternalModel(long handle, int groupId);

    public static native ArrayList<HashMap<Object, Object>> getAllFacility(long handle, int groupId);

    public static native ArrayList<HashMap<Object, Object>> getAllModel(long handle, int groupId);

    public static native FMMapCoord getExternalModelCoord(long dbHandle, int groupId,int ArrayList_index);

    public static native FMMapCoord getFacilityCoord(long dbHandle, int groupId,int ArrayList_index);

    public static native FMMapCoord getModelCoord(long dbHandle, int groupId, int ArrayList_index);

    /**
     * FMSearchAnalyser treats a zero return as failure and throws FMObjectException.
     */
    public static native long initRC(String s, String key, String code,int mode);

    /**
     * executeFMSearchRequest only calls this when the point list has at least three points.
     */
    public static native ArrayList<HashMap<Object, Object>> queryExternalModelInfoByPolygon(long handle, int groupId, ArrayList<FMMapCoord> ps);

    public static native String queryGroupName(long handle, int groupId);
}
