/*
 * Wraps one loopj AsyncHttpClient for ports 80 and 443 that runs on the executor from
 * ThreadPoolManager. Its get and post calls forward to that client, but when the URL is null or
 * empty they send nothing and return null instead of a RequestHandle, so callers must null-check
 * the result. Cancellation covers all requests, those started with a given Context, or a single
 * handle.
 */
package com.norbetor.android.data;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.concurrent.ExecutorService;

import org.apache.http.HttpEntity;

/**
 * 异步请求Client
 */
public class FMAsyncHttpsClient {
    private final AsyncHttpClient client;

    public FMAsyncHttpsClient() {
        // false keeps the default SSL socket factory, which verifies server certificates
        this.client = new AsyncHttpClient(false, 80, 443);
        // Replaces the library's default pool with the one from ThreadPoolManager, so request work
        // runs on that executor.
        setThreadPool(ThreadPoolManager.getInstance()
                .getThreadPool());
    }

    public void setThreadPool(ExecutorService threadPool) {
        client.setThreadPool(threadPool);
    }

    public AsyncHttpClient getAsyncHttpClient() {
        return client;
    }

    public RequestHandle get(Context context, String url, RequestParams params,
                             ResponseHandlerInterface responseHandler) {
        // A null or empty URL yields null here with no request sent and the handler never invoked.
        return (url == null || "".equals(url)) ?
                null : client.get(context, url, params, responseHandler);
    }

    public RequestHandle post(Context context, String url, RequestParams params,
                              ResponseHandlerInterface responseHandler) {
        return (url == null || "".equals(url)) ?
                null : client.post(context, url, params, responseHandler);
    }

    public RequestHandle post(Context context, String url, HttpEntity body, String contentType,
                              ResponseHandlerInterface responseHandler) {
        return (url == null || "".equals(url)) ?
                null : client.post(context, url, body, contentType, responseHandler);
    }

    public void cancelAllRequest(boolean mayInterruptIfRunning) {
        client.cancelAllRequests(mayInterruptIfRunning);
    }

    public void cancelAllRequest(Context context, boolean mayInterruptIfRunning) {
        client.cancelRequests(context, mayInterruptIfRunning);
    }

    public void cancelRequest(RequestHandle handle, boolean mayInterruptIfRunning) {
        // A null handle, such as the one returned for an empty URL, is ignored.
        if (handle != null)
            handle.cancel(mayInterruptIfRunning);
    }
}
