package com.norbetor.android.data;

import android.content.Context;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;

/**
 * The one HTTP client of the SDK, over FMAsyncHttpsClient.
 * When the Java system property patrol.backend is set (e.g. http://127.0.0.1:8080), every request
 * goes to that base address with its own path and query kept; otherwise the given URL is used.
 */
public class HttpRequestClient {

    private static HttpRequestClient instance;

    private final FMAsyncHttpsClient client = new FMAsyncHttpsClient();

    private HttpRequestClient() {
    }

    public static synchronized HttpRequestClient getInstance() {
        if (instance == null) {
            instance = new HttpRequestClient();
        }
        return instance;
    }

    /**
     * @param retries 最大重试次数
     * @param timeout 重试间隔与超时（毫秒）
     */
    public HttpRequestClient setRetryPolicy(int retries, int timeout) {
        client.getAsyncHttpClient().setMaxRetriesAndTimeout(retries, timeout);
        return this;
    }

    public RequestHandle get(Context context, String url, RequestParams params,
                             ResponseHandlerInterface responseHandler) {
        return client.get(context, toBackend(url), params, responseHandler);
    }

    public RequestHandle post(Context context, String url, HttpEntity entity, String contentType,
                              ResponseHandlerInterface responseHandler) {
        return client.post(context, toBackend(url), entity, contentType, responseHandler);
    }

    public void cancelAll() {
        client.cancelAllRequest(true);
    }

    public void cancelRequest(RequestHandle handle) {
        client.cancelRequest(handle, true);
    }

    /**
     * "https://host/a/b?c" with patrol.backend "http://127.0.0.1:8080" gives
     * "http://127.0.0.1:8080/a/b?c".
     */
    static String toBackend(String url) {
        String backend = System.getProperty("patrol.backend");
        if (url == null || backend == null || backend.isEmpty()) {
            return url;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        int host = url.indexOf("://");
        int path = url.indexOf('/', host < 0 ? 0 : host + 3);
        return backend + (path < 0 ? "" : url.substring(path));
    }
}
