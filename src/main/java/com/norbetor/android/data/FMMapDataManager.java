/*
 * Keeps map files on disk, one folder per map holding mapId.fmap, and fetches them from a cloud
 * service, reporting to the caller's Handler or listener. A download first calls the check
 * endpoint, whose reply body is ignored. Then resolveMapVersion asks for the newest version and
 * either calls downloadMap, which posts an auth JSON and writes the reply to disk, or reports the
 * local file. Handler results are message codes: 1 written, 11 write failed, 100 no local file, 0
 * with a MAP_ID/MAP_NEED_UPGRADE/MAP_VERSION/MAP_NEED_NOTIFY bundle, or a server error_code. Every
 * request is stored in requestHandles under its id so cancelDownloadTask can stop it. A
 * DownloadMonitorThread watches the first request for a timeout.
 */
package com.norbetor.android.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.navi.FMNaviAnalyserCache;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.event.OnFMMapDataVersionCheckListener;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于地图数据下载和管理。
 * 如果有新版本发布，可用{@link FMMapDataManager#upgrade(Context, FMMapUpgradeInfo, OnFMDownloadProgressListener, Handler)}
 * 一键式下载。
 *
 */
public final class FMMapDataManager extends FMDataManager {

    /**
     * Created lazily by getDataManager(); all map downloads share this one instance.
     */
    private static volatile FMMapDataManager instance = null;

    /**
     * Holds one handle per id, so a later request for the same id replaces the earlier entry and
     * cancelling reaches only the latest one. put and remove lock on the map itself, the same lock
     * cancelDownloadTask takes, so callbacks removing entries cannot interleave with a cancel in
     * progress.
     */
    private HashMap<String, RequestHandle> requestHandles = new HashMap<String, RequestHandle>() {
        @Override
        public synchronized RequestHandle put(String key, RequestHandle value) {
            return super.put(key, value);
        }

        @Override
        public synchronized RequestHandle remove(Object key) {
            return super.remove(key);
        }
    };

    /**
     * Every started request adds a watcher here; finished ones are dropped when the next one is
     * added, and cancelAllDownloadTask removes the rest.
     */
    private ArrayList<DownloadMonitorThread> monitorThreads = new ArrayList<>();

    /**
     * Private, so getDataManager is the only way to obtain an instance.
     */
    private FMMapDataManager() {
    }

    /**
     * Walks from the end so that removing index i does not shift the entries still to be visited.
     * A watcher counts as finished once its run method has returned.
     */
    private void pruneMonitorThreads() {
        for (int i = monitorThreads.size() - 1; i >= 0; i--) {
            if (!monitorThreads.get(i).isAlive()) monitorThreads.remove(i);
        }
    }

    /**
     * The check before the lock is repeated inside it, so only one instance is created.
     */
    public static FMMapDataManager getDataManager() {
        if (instance == null) {
            synchronized (FMMapDataManager.class) {
                if (instance == null) {
                    instance = new FMMapDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * For mapId "10347" this gives the resource directory followed by "10347" and a separator;
     * each map gets its own folder.
     */
    public static String getFMMapFileDirectory(String mapId) {
        return getFMMapResourceDirectory() + mapId + File.separator;
    }

    /**
     * Continuing the example, the result is that folder plus "10347.fmap".
     */
    public static String getFMMapFilePath(String mapId) {
        return getFMMapFileDirectory(mapId) + mapId + ".fmap";
    }

    /**
     * Returns null rather than a missing File, so callers must check for null before use.
     */
    @Override
    public File getLocalData(String resourceId) {

        String mapPath = getFMMapFilePath(resourceId);
        File mapFile = new File(mapPath);
        if (mapFile.exists()) return mapFile;

        return null;
    }

    /**
     * Only files directly inside the map folder are deleted. The folder delete that follows
     * succeeds only once the folder is empty, so any subfolder would keep it in place.
     */
    @Override
    public void deleteLocalData(String mapId) {

        File mapDirectory = new File(getFMMapFileDirectory(mapId));
        if (mapDirectory.isDirectory()) {
            File[] files = mapDirectory.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
        mapDirectory.delete();
    }

    /**
     * Goes one level down: each map folder is emptied of its files and then deleted, while plain
     * files at the top level are deleted directly.
     */
    @Override
    public void deleteAllLocalData() {
        //删除所有地图数据
        File mapResourceDirectory = new File(getFMMapResourceDirectory());
        if (mapResourceDirectory.isDirectory()) {
            File[] mapDirectories = mapResourceDirectory.listFiles();
            for (File file : mapDirectories) {
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    for (File f : listFiles) {
                        f.delete();
                    }
                }
                file.delete();
            }
        }
    }

    /**
     * Tests only that the .fmap file is present; its version is not looked at.
     */
    public boolean isExists(String mapId) {
        File mapFile = new File(getFMMapFilePath(mapId));
        return mapFile.exists();
    }

    /**
     * mapVersion is the caller's local version; 0 means there is no local map, and
     * resolveMapVersion then downloads without asking for the newest version.
     */
    public void download(Context context, String mapId, int mapVersion, boolean autoDownloadUpgrade, Handler mapHandler) {
        startMapDownload(context, mapId, mapVersion, autoDownloadUpgrade, mapHandler);
    }

    /**
     * Starts the chain check, then version lookup, then download. Every branch ends in exactly one
     * Handler message, or in a further request that sends one.
     */
    private void startMapDownload(final Context context, final String mapId, final int mapVersion, final boolean autoDownloadUpgrade, final Handler mapHandler) {
        final long startTime = System.currentTimeMillis();
        // The watcher is built before the request so both callbacks can clear its idle flag; it is
        // started only after the request has been sent.
        final DownloadMonitorThread monitorThread = new DownloadMonitorThread(mapId, mapHandler, mapVersion, autoDownloadUpgrade, 1001);
        requestHandles.put(mapId, HttpRequestClient.getInstance()
                .get(context, "https://www.mapcloud.example/FMCloud/sdk/check", null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        FMLog.le("spend", "onSuccess: " + (System.currentTimeMillis() - startTime));
                        //连接没有超时
                        monitorThread.idle = false;
                        // Reaching the server is enough to go on; the body of the check reply is
                        // not read.
                        resolveMapVersion(context, mapId, mapVersion, autoDownloadUpgrade, mapHandler);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        FMLog.le("spend", "onFailure: " + (System.currentTimeMillis() - startTime));
                        //连接没有超时
                        monitorThread.idle = false;
                        // With the server unreachable and no local file, code 100 carries the
                        // mapId. Otherwise code 0 reports the existing file at the caller's
                        // version with no upgrade, and MAP_NEED_NOTIFY is the inverse of
                        // autoDownloadUpgrade.
                        String mapPath = getFMMapFilePath(mapId);
                        if (!new File(mapPath).exists()) {
                            Message message = mapHandler.obtainMessage(100);
                            message.obj = mapId;
                            mapHandler.sendMessage(message);
                            return;
                        }
                        Message message = mapHandler.obtainMessage(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("MAP_ID", mapId);
                        bundle.putBoolean("MAP_NEED_UPGRADE", false);
                        bundle.putInt("MAP_VERSION", mapVersion);
                        bundle.putBoolean("MAP_NEED_NOTIFY", !autoDownloadUpgrade);
                        message.setData(bundle);
                        mapHandler.sendMessage(message);
                    }
                }));

        // Started after the request is sent; if no callback clears its idle flag within 1001 ms,
        // the watcher cancels the request and reports as if it had failed.
        monitorThread.start();
        // Finished watchers are dropped before the new one is added, so the list holds only
        // watchers that may still be sleeping.
        pruneMonitorThreads();
        monitorThreads.add(monitorThread);

    }

    /**
     * For "/sdcard/maps/10347/10347.fmap" the last segment is "10347.fmap", of length 10. The
     * index is then 5, giving "10347". The name must be at least five characters long, or
     * substring throws.
     */
    static String getMapIdFromPath(String mapPath) {
        // 去掉路径和".fmap"扩展名
        String[] splits = mapPath.split(File.separator);
        String mapIn = splits[splits.length - 1];
        int index = mapIn.length() - 5;
        return mapIn.substring(0, index);
    }

    /**
     *
     *  检查指定地图文件的最新版本
     *
     */
    public void checkDataVersion(final Context pContext, String pMapPath,
            final OnFMMapDataVersionCheckListener pListener) {
        // 获取mapID
        final String mapId = getMapIdFromPath(pMapPath);
        // 获取数据的版本号
        final int localVersion = FMMap.getVersion(pMapPath);
        // This watcher has a listener and no Handler, so on timeout it reports only to the
        // listener, with code 0 and the local version.
        final DownloadMonitorThread monitorThread = new DownloadMonitorThread(mapId, localVersion, pListener, 1001);
        // 请求服务检查服务器
        requestHandles.put(mapId, HttpRequestClient.getInstance()
                .get(pContext, "https://www.mapcloud.example/FMCloud/sdk/check", null,
                        new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // Only the check request is watched; the version request sent
                                // below has no timeout of its own. It also replaces the check
                                // request's entry under the same mapId.
                                monitorThread.idle = false;
                                // 连接成功后获取对应地图的最新版本
                                requestHandles.put(mapId, HttpRequestClient.getInstance()
                                        .get(pContext, "https://www.mapcloud.example/FMCloud/sdk/recentVersion/" + mapId + "?keyValue=" + FMMapSDK.getSDKKey(), null, new AsyncHttpResponseHandler() {

                                            @Override
                                            public void onSuccess(int pStatus, Header[] pHeaders, byte[] pBytes) {
                                                // The handle entry is removed before the
                                                // null-listener return, so it does not linger when
                                                // nobody listens.
                                                requestHandles.remove(mapId);
                                                if (pListener == null) return;
                                                if (pBytes == null) {
                                                    FMLog.le("FMMapDataManager#getNewestVersion", "failed to get version of map...");
                                                    pListener.onMapDataCheck(0, localVersion);
                                                    return;
                                                }
                                                try {
                                                    // 返回最新的地图版本
                                                    String response = new String(pBytes);
                                                    JSONObject json = new JSONObject(response);
                                                    // Code 0 means no error and the second value is the
                                                    // newest version. A reply with success false, a
                                                    // missing key or invalid JSON falls through to
                                                    // reporting the local version.
                                                    if (json.getBoolean("success")) {
                                                        int mapNewestVersion = json.getInt("dataVersion");
                                                        pListener.onMapDataCheck(0, mapNewestVersion);
                                                        return;
                                                    }
                                                } catch (JSONException e) {
                                                }
                                                // 获取最新地图版本失败，返回当前版本
                                                pListener.onMapDataCheck(0, localVersion);
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                requestHandles.remove(mapId);
                                                if (pListener == null) return;
                                                // A failure body that parses and holds error_code is
                                                // passed on as (errorCode, 0). An unparsable body,
                                                // or no body at all, yields (0, localVersion).
                                                if (responseBody != null) {
                                                    String response = new String(responseBody);
                                                    try {
                                                        JSONObject json = new JSONObject(response);
                                                        int errorCode = json.getInt("error_code");
                                                        pListener.onMapDataCheck(errorCode, 0);
                                                    } catch (JSONException e) {
                                                        pListener.onMapDataCheck(0, localVersion);

                                                    }
                                                    return;
                                                }
                                                pListener.onMapDataCheck(0, localVersion);
                                            }
                                        }));

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                monitorThread.idle = false;
                                requestHandles.remove(mapId);
                                if (pListener == null) return;
                                // Same handling as the version request's failure: a server error
                                // code is passed on with version 0, and anything else falls back
                                // to the local version.
                                if (responseBody != null) {
                                    String response = new String(responseBody);
                                    try {
                                        JSONObject json = new JSONObject(response);
                                        int errorCode = json.getInt("error_code");
                                        pListener.onMapDataCheck(errorCode, 0);
                                    } catch (JSONException e) {
                                        pListener.onMapDataCheck(0, localVersion);

                                    }
                                    return;
                                }
                                pListener.onMapDataCheck(0, localVersion);

                            }
                        }));
        // 检查超时线程
        monitorThread.start();
        pruneMonitorThreads();
        monitorThreads.add(monitorThread);
    }

    /**
     * @param progressListener 下载进度监听器，可为null
     */
    public void upgrade(Context context, FMMapUpgradeInfo upgradeInfo,
            OnFMDownloadProgressListener progressListener, Handler mapHandler) {

        // Returns without sending any message when no upgrade is needed.
        if (!upgradeInfo.isNeedUpgrade()) return;
        String path = getFMMapFileDirectory(upgradeInfo.getMapId());
        File pathFile = new File(path);
        // mkdir creates only the last folder level; downloadMap makes the full path with mkdirs
        // anyway.
        if (!pathFile.exists()) pathFile.mkdir();
        // autoDownloadUpgrade is forced to true, so a fallback bundle from a failed download
        // carries MAP_NEED_NOTIFY false.
        downloadMap(context, upgradeInfo.getMapId(), upgradeInfo.getVersion(), true, progressListener, mapHandler);
    }

    private void resolveMapVersion(final Context contex, final String mapId, final int mapLocalVersion,
            final boolean autoDownloadUpgrade,
            final Handler mapHandler) {

        // Version 0 stands for no local map, so the version lookup is skipped and the latest data
        // is downloaded straight away.
        if (mapLocalVersion == 0) {
            downloadMap(contex, mapId, 0, autoDownloadUpgrade, null, mapHandler);
            return;
        }
        // Replaces the check request's entry under the same mapId, so cancelDownloadTask now stops
        // this request.
        requestHandles.put(mapId, HttpRequestClient.getInstance()
                .get(contex
                        , "https://www.mapcloud.example/FMCloud/sdk/recentVersion/" + mapId + "?keyValue=" + FMMapSDK.getSDKKey()
                        , null, new AsyncHttpResponseHandler() {


                    @Override
                    public void onSuccess(int pStatus, Header[] pHeaders, byte[] pBytes) {
                        requestHandles.remove(mapId);
                        if (pBytes == null) {
                            FMLog.le("FMMapDataManager#getNewestVersion", "failed to get version of map...");
                            Message message = mapHandler.obtainMessage(0);
                            Bundle bundle = new Bundle();
                            bundle.putString("MAP_ID", mapId);
                            bundle.putBoolean("MAP_NEED_UPGRADE", false);
                            bundle.putInt("MAP_VERSION", mapLocalVersion);
                            bundle.putBoolean("MAP_NEED_NOTIFY", !autoDownloadUpgrade);
                            message.setData(bundle);
                            mapHandler.sendMessage(message);
                            return;
                        }
                        try {
                            String response = new String(pBytes);
                            JSONObject json = new JSONObject(response);
                            if (json.getBoolean("success")) {
                                int mapNewestVersion = json.getInt("dataVersion");
                                // Example: local version 3, newest 5. With autoDownloadUpgrade
                                // true, downloadMap fetches version 5. Otherwise code 0 goes out
                                // with MAP_NEED_UPGRADE true, MAP_VERSION 5 and MAP_NEED_NOTIFY
                                // true. A local version of 5 or higher falls through to the
                                // local-file report.
                                if (mapLocalVersion < mapNewestVersion) {
                                    if (autoDownloadUpgrade)
                                        downloadMap(contex, mapId, mapNewestVersion, autoDownloadUpgrade, null, mapHandler);
                                    else {
                                        Message message = mapHandler.obtainMessage(0);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("MAP_ID", mapId);
                                        bundle.putBoolean("MAP_NEED_UPGRADE", true);
                                        bundle.putInt("MAP_VERSION", mapNewestVersion);
                                        bundle.putBoolean("MAP_NEED_NOTIFY", true);
                                        message.setData(bundle);
                                        mapHandler.sendMessage(message);
                                    }
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                        }
                        // Reached when versions match, the reply says success false, or the JSON
                        // is invalid. The outcome is then decided by whether the file exists: 100
                        // if missing, otherwise 0 with the local version.
                        String mapPath = getFMMapFilePath(mapId);
                        if (!new File(mapPath).exists()) {
                            Message message = mapHandler.obtainMessage(100);
                            message.obj = mapId;
                            mapHandler.sendMessage(message);
                            return;
                        }
                        Message message = mapHandler.obtainMessage(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("MAP_ID", mapId);
                        bundle.putBoolean("MAP_NEED_UPGRADE", false);
                        bundle.putInt("MAP_VERSION", mapLocalVersion);
                        bundle.putBoolean("MAP_NEED_NOTIFY", !autoDownloadUpgrade);
                        message.setData(bundle);
                        mapHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int pStatus, Header[] pHeaders, byte[] pBytes, Throwable pThrowable) {
                        requestHandles.remove(mapId);
                        // The server's error_code becomes the message's what, with the map path as
                        // obj. Server codes therefore share the what space with 0, 1, 11 and 100.
                        if (pBytes != null) {
                            String response = new String(pBytes);
                            try {
                                JSONObject json = new JSONObject(response);
                                int errorCode = json.getInt("error_code");
                                Message message = mapHandler.obtainMessage(errorCode);
                                message.obj = getFMMapFilePath(mapId);
                                mapHandler.sendMessage(message);
                                return;
                            } catch (JSONException e) {
                            }
                        }
                        String mapPath = getFMMapFilePath(mapId);
                        if (!new File(mapPath).exists()) {
                            Message message = mapHandler.obtainMessage(100);
                            message.obj = mapId;
                            mapHandler.sendMessage(message);
                            return;
                        }
                        Message message = mapHandler.obtainMessage(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("MAP_ID", mapId);
                        bundle.putBoolean("MAP_NEED_UPGRADE", false);
                        bundle.putInt("MAP_VERSION", mapLocalVersion);
                        bundle.putBoolean("MAP_NEED_NOTIFY", !autoDownloadUpgrade);
                        message.setData(bundle);
                        mapHandler.sendMessage(message);
                    }
                }));
    }


    /**
     * mapVersion is only echoed back in the fallback bundle. The request body from buildAuthEntity
     * does not include it.
     */
    private void downloadMap(final Context context, final String mapId, final int mapVersion
            , final boolean autoDownloadUpgrade, final OnFMDownloadProgressListener progressListener, final Handler mapHandler) {

        String mapFileDirectory = getFMMapFileDirectory(mapId);
        File mapDirectory = new File(mapFileDirectory);
        if (!mapDirectory.exists()) {
            mapDirectory.mkdirs();
        }

        // POSTs JSON to the auth download endpoint, and the raw reply body is taken as the map
        // file. This request replaces any earlier handle stored under the same mapId.
        requestHandles.put(mapId, HttpRequestClient.getInstance()
                .post(context, "https://www.mapcloud.example/FMCloud/sdk/auth/downMaps", buildAuthEntity(mapId, mapVersion)
                        , "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        requestHandles.remove(mapId);
                        if (responseBody == null) {
                            FMLog.le("FMMapDataManager", "failed to download map data...");
                            // An empty successful reply is reported to the Handler like a failure
                            // that carries no error code.
                            onFailure(statusCode, headers, null, null);
                            return;
                        }
                        String path = getFMMapFilePath(mapId);
                        //需要释放这张图地图
                        FMNaviAnalyserCache.getFMNaviAnalyserCache().release(mapId);
                        FMSearchAnalyserCache.getFMSearchAnalyserCache().release(mapId);
                        try {
                            File file = new File(path);
                            if (!file.exists()) file.createNewFile();
                            FMFileUtils.writeFile(file, responseBody, false);
                            //下载成功且存储成功
                            Message message = mapHandler.obtainMessage(1);
                            message.obj = path;
                            mapHandler.sendMessage(message);
                            if (progressListener != null) progressListener.onCompleted(path);
                        } catch (Exception e) {
                            FMLog.le("downloadUseHttp", e.getMessage());
                            Message message = mapHandler.obtainMessage(11);
                            message.obj = path;
                            mapHandler.sendMessage(message);
                            if (progressListener != null)
                                progressListener.onFailure(path, 11);
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        // Progress goes only to the optional listener; the Handler receives no
                        // progress messages.
                        if (progressListener != null) progressListener.onProgress(bytesWritten, totalSize);
                    }


                    // Also reached from onSuccess with a null body and a null error. In that case
                    // no error_code can be parsed, and the file-existence fallback below decides
                    // the message.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        requestHandles.remove(mapId);
                        if (responseBody != null) {
                            String response = new String(responseBody);
                            try {
                                JSONObject json = new JSONObject(response);
                                int errorCode = json.getInt("error_code");
                                if (progressListener != null)
                                    progressListener.onFailure(getFMMapFilePath(mapId), errorCode);
                                Message message = mapHandler.obtainMessage(errorCode);
                                message.obj = getFMMapFilePath(mapId);
                                mapHandler.sendMessage(message);
                                return;
                            } catch (JSONException e) {
                            }
                        }
                        // Without a parsable error code, the Handler gets 100 if no file exists,
                        // or 0 with the requested mapVersion. That version is not read from the
                        // file on disk. In this path the progress listener is not called.
                        Message message = mapHandler.obtainMessage();
                        String mapPath = getFMMapFilePath(mapId);
                        if (!new File(mapPath).exists()) {
                            message.what = 100;
                            message.obj = mapId;
                        } else {
                            message.what = 0;
                            Bundle bundle = new Bundle();
                            bundle.putString("MAP_ID", mapId);
                            bundle.putBoolean("MAP_NEED_UPGRADE", false);
                            bundle.putInt("MAP_VERSION", mapVersion);
                            bundle.putBoolean("MAP_NEED_NOTIFY", !autoDownloadUpgrade);
                            message.setData(bundle);
                        }
                        mapHandler.sendMessage(message);
                    }
                }));
    }

    /**
     * Each watcher's cancel interrupts its sleep and clears its monitoring flag, so it sends no
     * timeout report after waking. Entries in requestHandles are not removed here.
     */
    @Override
    public void cancelAllDownloadTask() {
        HttpRequestClient.getInstance().cancelAll();
        //清除检查网络连接的线程
        for (int i = monitorThreads.size() - 1; i >= 0; i--) {
            DownloadMonitorThread monitorThread = monitorThreads.remove(i);
            monitorThread.cancel();
        }
        monitorThreads.clear();
    }

    /**
     * Takes the same lock as the overridden put and remove. A missing or already finished handle
     * returns at once, and a finished one is left in the map. The watcher's timeout also goes
     * through this method.
     */
    @Override
    public void cancelDownloadTask(String mapId) {
        synchronized (requestHandles) {
            RequestHandle handle = requestHandles.get(mapId);
            if (handle == null) return;
            if (handle.isFinished()) return;
            HttpRequestClient.getInstance().cancelRequest(handle);
            requestHandles.remove(mapId);
        }
    }

    /**
     * The body holds the mapId, the SDK key, a fixed keyType of 1, the package name and the
     * signing hash. If UTF-8 were unsupported, the method would log and return null.
     */
    private static StringEntity buildAuthEntity(String mapId, int version) {

        Map<String, Object> requestJson = new HashMap<>(5);
        requestJson.put("mapId", mapId);
        requestJson.put("keyValue", FMMapSDK.getSDKKey());
        requestJson.put("keyType", 1);
        requestJson.put("packageName", FMMapSDK.getPackageName());
        requestJson.put("sha1Code", FMMapSDK.getSha1Value());

        JSONObject json = new JSONObject(requestJson);

        StringEntity entity = null;
        try {
            entity = new StringEntity(json.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            FMLog.le("genHttpEntity", e.getMessage());
        }
        return entity;
    }

    /**
     * use a thread to monitor the connection timed out thread
     */
    private class DownloadMonitorThread extends Thread {

        /**
         * Each watcher serves one request and one mapId, and sleeps once; it does not poll.
         */
        private String mapId;
        private Handler handler;
        private int localVersion;
        private OnFMMapDataVersionCheckListener listener;
        /**
         * The default is overwritten by both constructors, which take the timeout as a parameter.
         */
        private int timeoutMillis = 1001;
        private boolean autoUpgrade;
        /**
         * Cleared by cancel so a watcher woken by the interrupt sends nothing.
         */
        private volatile boolean monitoring = true;
        // Cleared by the reply to this watcher's own request; still true on waking means a timeout.
        private volatile boolean idle = true;

        /**
         * Used by checkDataVersion; handler stays null and autoUpgrade false.
         */
        DownloadMonitorThread(String mapId, int localVersion, OnFMMapDataVersionCheckListener listener, int milliseconds) {
            this.mapId = mapId;
            this.localVersion = localVersion;
            this.listener = listener;
            this.timeoutMillis = milliseconds;
        }

        /**
         * Used by startMapDownload; listener stays null, and the timeout report goes to the
         * Handler.
         */
        DownloadMonitorThread(String mapId, Handler handler, int localVersion, boolean downloadUpgrade, int milliseconds) {
            this.mapId = mapId;
            this.handler = handler;
            this.localVersion = localVersion;
            this.timeoutMillis = milliseconds;
            this.autoUpgrade = downloadUpgrade;
        }

        @Override
        public void run() {
            // Sleeps the whole timeout once; an interrupt from cancel ends the sleep early, and
            // the flags below then decide whether anything is sent.
            try {
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                FMLog.i("MonitorConnectionTimeoutThread", "InterruptedException");
            }
            // Each watcher has its own flag, so only the reply to its own request clears it.
            if (idle && monitoring) {
                FMLog.i("MonitorConnectionTimeoutThread", "MonitorConnectionTimeoutThread");
                //连接超时
                Handler handler = this.handler;
                OnFMMapDataVersionCheckListener listener = this.listener;
                // Stops whatever request is currently stored for this mapId before reporting.
                cancelDownloadTask(mapId);
                if (handler != null) {
                    String mapPath = getFMMapFilePath(mapId);
                    // Reports exactly as an unreachable server does: 100 if no file, otherwise 0
                    // with the local version and no upgrade.
                    if (!new File(mapPath).exists()) {
                        Message message = handler.obtainMessage(100);
                        message.obj = mapId;
                        handler.sendMessage(message);
                        return;
                    }
                    Message message = handler.obtainMessage(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("MAP_ID", mapId);
                    bundle.putBoolean("MAP_NEED_UPGRADE", false);
                    bundle.putInt("MAP_VERSION", localVersion);
                    bundle.putBoolean("MAP_NEED_NOTIFY", !autoUpgrade);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
                // With the listener constructor, localVersion is the version read from the checked
                // file, returned with code 0 as the fallback result.
                if (listener != null) listener.onMapDataCheck(0, localVersion);
            }
        }

        /**
         * Interrupts the sleep first, then clears monitoring and drops both callbacks so they are
         * not used after cancellation.
         */
        public void cancel() {
            this.interrupt();
            FMLog.i("MonitorConnectionTimeoutThread", "kill");
            monitoring = false;
            listener = null;
            handler = null;
        }
    }
}
