/*
 * Keeps one process-wide map from map id to FMSearchAnalyser, so a map's native search resource
 * can be reused between calls. getFMSearchAnalyserByPath reads from it and adds new analysers to
 * it. release and clear close the native handles of the entries they drop, while remove only drops
 * the entry and leaves closing the handle to the caller.
 */
package com.norbetor.android.analysis.search;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 检索分析缓存器，根据mapId可唯一对应检索资源
 *
 */
public class FMSearchAnalyserCache {
    /**
     * The single shared instance. It is volatile so that the unlocked null check in the getter
     * sees a fully built object.
     */
    private static volatile FMSearchAnalyserCache instance = null;
    /**
     * Analysers keyed by the map id from getMapId. HashMap allows at most one analyser per id.
     */
    private HashMap<String, FMSearchAnalyser> analysers = null;

    FMSearchAnalyserCache(){
        analysers = new HashMap<String, FMSearchAnalyser>();
    }

    /**
     * 获取FMSearchAnalyserCache的实例
     */
    public static FMSearchAnalyserCache getFMSearchAnalyserCache(){
        // The null check is repeated inside the lock, so only one instance is ever created.
        if (instance == null) {
            synchronized (FMSearchAnalyserCache.class) {
                if (instance == null) {
                    instance = new FMSearchAnalyserCache();
                }
                return instance;
            }
        }

        return instance;
    }

    void add(FMSearchAnalyser analyser) {
        // put replaces any analyser already stored under the same map id without releasing it.
        instance.analysers.put(analyser.getMapId(), analyser);
    }

    /**
     * 查询FMSearchAnalyserCache是否包含有指定的FMSearchAnalyser
     * @param mapId 地图mapId
     * @return true 存在；false 不存在
     */
    public boolean isContainFMSearchAnalyser(String mapId){
        return instance.analysers.containsKey(mapId);
    }


    /**
     * 根据地图mapId获取相应的分析器
     *
     * @param mapId 地图mapId
     * @return 对应的分析器，不存在时为null
     */
    public FMSearchAnalyser get(String mapId){
        return instance.analysers.get(mapId);
    }

    /**
     * 删除指定的FMSearchAnalyser
     * @param mapId 地图mapId
     */
    public FMSearchAnalyser remove(String mapId){
        // The returned analyser keeps its open handle, so the caller must release it.
        return instance.analysers.remove(mapId);
    }

    /**
     * 释放指定的FMSearchAnalyser
     * @param mapId 地图mapId
     */
    public void release(String mapId){
        // The entry is removed first and then closed, so the cache never holds a released analyser
        // from this path. An unknown id does nothing.
        FMSearchAnalyser analyser = analysers.remove(mapId);
        if(analyser != null){
            analyser.release();
        }
    }

    /**
     * 清空FMSearchAnalyserCache
     */
    public void clear(){
        // Removing through the iterator avoids ConcurrentModificationException. Each analyser is
        // closed before its entry is removed, which leaves the map empty.
        Iterator<Map.Entry<String, FMSearchAnalyser>> iterator = analysers.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().release();
            iterator.remove();
        }
    }
}
