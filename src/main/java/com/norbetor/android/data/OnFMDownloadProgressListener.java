/*
 * Download callbacks: byte progress, completion with the path, or failure with the path and an
 * error code.
 */
package com.norbetor.android.data;

/**
 * 下载进度监听。
 */
public interface OnFMDownloadProgressListener {
    void onCompleted(String path);

    void onFailure(String path, int errorCode);

    void onProgress(long bytesWritten, long totalSize);
}
