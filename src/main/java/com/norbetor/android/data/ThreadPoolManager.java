/*
 * Lazily created singleton that owns one cached thread pool. getInstance is synchronized, so
 * concurrent first calls still create a single instance.
 */
package com.norbetor.android.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK网络请求共用的线程池。
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    /**
     * Cached pool: threads are created on demand and reused, with no upper bound on their number.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
