/*
 * Base class for local data managers. Static helpers build the map and theme directories under the
 * SDK cache directory, and a shared network check is provided. Subclasses supply lookup, deletion
 * and download cancellation, keyed by resource id.
 */
package com.norbetor.android.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norbetor.android.FMMapSDK;

import java.io.File;

/**
 * 数据管理基类：地图与主题资源目录位于SDK缓存目录下，路径都以分隔符结尾。
 */
public abstract class FMDataManager {

    /** <cache dir>map/ */
    public static String getFMMapResourceDirectory() {
        // Plain concatenation, so it relies on the cache directory already ending with a
        // separator; a cache directory of /data/cache/ gives /data/cache/map/.
        return FMMapSDK.getCacheDirectory() + "map" + File.separator;
    }

    /** <cache dir>theme/ */
    public static String getFMThemeResourceDirectory() {
        return FMMapSDK.getCacheDirectory() + "theme" + File.separator;
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the method
        // returns false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public abstract File getLocalData(String resourceId);

    public abstract void deleteLocalData(String resourceId);

    public abstract void deleteAllLocalData();

    public abstract void cancelAllDownloadTask();

    public abstract void cancelDownloadTask(String resourceId);
}
