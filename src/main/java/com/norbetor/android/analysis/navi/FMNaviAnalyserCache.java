/*
 * Keeps one process-wide map from map id to analyser, created lazily by double-checked locking.
 * `FMNaviAnalyser.getFMNaviAnalyserByPath` reads and fills it. `release` and `clear` drop entries
 * and close their native handles, while `remove` only drops the entry. The map itself is a plain
 * `HashMap` with no locking.
 */
package com.norbetor.android.analysis.navi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FMNaviAnalyserCache {
    /**
     * `volatile` ensures a thread that sees a non-null instance outside the lock also sees it
     * fully constructed.
     */
    private static volatile FMNaviAnalyserCache instance = null;

    private HashMap<String, FMNaviAnalyser> analyserMap = new HashMap<String, FMNaviAnalyser>();

    FMNaviAnalyserCache() {
    }

    public static FMNaviAnalyserCache getFMNaviAnalyserCache() {
        // The null check happens outside the lock and is repeated inside it, so only one thread
        // creates an instance.
        if (instance == null){
            synchronized (FMNaviAnalyserCache.class){
                if (instance == null) {
                    instance = new FMNaviAnalyserCache();
                }
                return instance;
            }
        }
        return instance;
    }

    void addAnalyser(FMNaviAnalyser naviAnalyser) {
        instance.analyserMap.put(naviAnalyser.getMapId(), naviAnalyser);
    }

    public boolean isContainFMNaviAnalyser(String mapId) {
        return instance.analyserMap.containsKey(mapId);
    }

    public FMNaviAnalyser get(String mapId) {
        return instance.analyserMap.get(mapId);
    }

    public FMNaviAnalyser remove(String mapId) {
        if (!instance.analyserMap.containsKey(mapId)) {
            return null;
        }
        return instance.analyserMap.remove(mapId);
    }

    public void release(String mapId) {
        FMNaviAnalyser naviAnalyser = analyserMap.remove(mapId);
        if (naviAnalyser != null) {
            naviAnalyser.release();
        }
    }

    public void clear() {
        Iterator<Map.Entry<String, FMNaviAnalyser>> iterator = analyserMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FMNaviAnalyser> next = iterator.next();
            // Each analyser's handles are closed before `iterator.remove` deletes its entry.
            // Removing through the iterator avoids a `ConcurrentModificationException` during the
            // loop.
            next.getValue().release();
            iterator.remove();
        }
    }
}
