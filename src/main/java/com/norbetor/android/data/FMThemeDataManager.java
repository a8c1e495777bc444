/*
 * Downloads theme packages as zip archives, unpacks them into a per-theme folder containing
 * themeId.theme, and deletes theme data. download writes into a .zip_temp file, renames it to .zip
 * on success, unzips it into the theme folder, and removes both files. It then posts code 22 to
 * the Handler, while a failure posts 21 for HTTP 404 or 400 and 20 otherwise, always with the
 * .theme path as obj. Each request is kept in requestHandles under its themeId, so
 * cancelDownloadTask can stop it and the callbacks remove it when done.
 */
package com.norbetor.android.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.http.Header;

public final class FMThemeDataManager extends FMDataManager {

    private static volatile FMThemeDataManager instance;


    /**
     * A plain HashMap: callbacks remove entries while other methods read it, and no lock is taken
     * here.
     */
    private HashMap<String, RequestHandle> requestHandles = new HashMap<>();

    private FMThemeDataManager() {
    }

    /**
     * The check before the lock is repeated inside it, so only one instance is created.
     */
    public static FMThemeDataManager getDataManager() {
        if (instance == null) {
            synchronized (FMThemeDataManager.class) {
                if (instance == null) {
                    instance = new FMThemeDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * For themeId "3001" this is the resource directory plus "3001.zip", beside the theme folder
     * rather than inside it.
     */
    public String getFMThemePackagePath(String themeId) {
        return getFMThemeResourceDirectory() + themeId + ".zip";
    }

    /**
     * The temp file sits beside the package path, e.g. "3001.zip_temp".
     */
    private String getThemeTempPath(String themeId) {
        return getFMThemeResourceDirectory() + themeId + ".zip_temp";
    }

    public static String getFMThemeFileDirectory(String themeId) {
        return getFMThemeResourceDirectory() + themeId + File.separator;
    }


    public static String getFMThemeFilePath(String themeId) {
        return getFMThemeFileDirectory(themeId) + themeId + ".theme";
    }

    public void download(final Context context, final String themeId, final Handler mapHandler) {
        String themeFileDirectory = getFMThemeResourceDirectory();
        File themeDirectoryFile = new File(themeFileDirectory);
        if (!themeDirectoryFile.exists()) {
            // mkdir creates only the last level, so the parent of the theme resource directory
            // must already exist.
            themeDirectoryFile.mkdir();
        }
        File temp = new File(getThemeTempPath(themeId));
        if (!temp.exists()) {
            try {
                temp.createNewFile();
            } catch (IOException e) {
                FMLog.le("FMThemeDataManager#createNewFile", e.getMessage());
            }
        }
        String themePath = "https://source.mapcloud.example/theme/" + themeId + "." + "zip";
        RangeFileAsyncHttpResponseHandler handler = new RangeFileAsyncHttpResponseHandler(temp) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The temp file is deleted on every failure, so the next attempt starts from an
                // empty file.
                requestHandles.remove(themeId);
                file.delete();
                //download file archive fails
                if (statusCode == 404 || statusCode == 400) {
                    Message message = mapHandler.obtainMessage(21);
                    message.obj = getFMThemeFilePath(themeId);
                    mapHandler.sendMessage(message);
                } else {
                    //Resource loading exceptions
                    Message message = mapHandler.obtainMessage(20);
                    message.obj = getFMThemeFilePath(themeId);
                    mapHandler.sendMessage(message);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                requestHandles.remove(themeId);
                // Same path as getFMThemePackagePath, so deleteLocalData also finds a package left
                // behind here.
                File themeFile = new File(themeFileDirectory, themeId + ".zip");
                file.renameTo(themeFile);

                try {
                    // An unzip error is only logged; code 22 is still sent, so a missing .theme
                    // file shows up later through getLocalData returning null.
                    FMFileUtils.decompressionZipFile(themeFile, getFMThemeFileDirectory(themeId));
                } catch (Exception e) {
                    FMLog.le("theme", "theme package  errors!");
                }
                themeFile.delete();//删除zip包
                file.delete();//删除临时文件
                //download success and save success
                Message message = mapHandler.obtainMessage(22);
                message.obj = getFMThemeFilePath(themeId);
                mapHandler.sendMessage(message);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }
        };
        requestHandles.put(themeId, HttpRequestClient.getInstance()
                .setRetryPolicy(5, 1500)
                .get(context, themePath, null, handler));
    }

    /**
     * Returns null when the theme has not been unpacked yet.
     */
    @Override
    public File getLocalData(String themeId) {
        String themePath = getFMThemeFilePath(themeId);
        File themeFile = new File(themePath);
        if (themeFile.exists()) return themeFile;
        return null;
    }

    /**
     * Deletes the theme folder with its files and the .zip package right away.
     */
    @Override
    public void deleteLocalData(String themeId) {
        File mapDirectory = new File(getFMThemeFileDirectory(themeId));
        if (mapDirectory.exists()) {
            File[] files = mapDirectory.listFiles();
            for (File file : files) {
                file.delete();
            }
            //delete folder
            mapDirectory.delete();
        }
        File zipFile = new File(getFMThemePackagePath(themeId));
        //delete .zip package
        zipFile.delete();
    }

    @Override
    public void deleteAllLocalData() {
        // Top-level files such as leftover .zip or .zip_temp packages are deleted directly in the
        // else branch.
        String themeDirectory = getFMThemeResourceDirectory();
        File themeResourceFile = new File(themeDirectory);
        if (themeResourceFile.isDirectory()) {
            File[] themeFiles = themeResourceFile.listFiles();
            for (File file : themeFiles) {
                // 名称含"2001"的主题保留
                if (file.getName().contains("2001")) continue;
                // The files inside a theme folder are deleted first, then the folder itself.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File f : files) {
                        f.delete();
                    }
                    file.delete();
                } else {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void cancelAllDownloadTask() {
        // Handles are cleared together with the cancel, so no stale entry stays for a later
        // cancelDownloadTask.
        HttpRequestClient.getInstance().cancelAll();
        //clear all request
        requestHandles.clear();
    }

    @Override
    public void cancelDownloadTask(String themeId) {
        // A finished handle returns early and stays in the map until a callback or
        // cancelAllDownloadTask removes it.
        if (!requestHandles.containsKey(themeId)) return;
        RequestHandle handle = requestHandles.get(themeId);
        if (handle.isFinished()) return;
        HttpRequestClient.getInstance().cancelRequest(handle);
        requestHandles.remove(themeId);
    }
}
