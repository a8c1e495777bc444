/*
 * Process-wide registry of named FMValueAnimation objects reached through a lazily created
 * singleton. Creation rejects a name that is already registered, lookups go by name, and removal
 * destroys the animation, which stops it and drops its listener, before it leaves the map. clear
 * does the same for every entry. Only creation of the singleton is synchronized; the HashMap
 * itself has no locking.
 */
package com.norbetor.android.map.animator;

import com.norbetor.android.utils.FMLog;

import java.util.HashMap;
import java.util.Set;

/**
 * 地图之外的动画工厂
 */
public class FMAnimationFactory {

    /**
     * Volatile so that the double-checked locking in getFactory hands other threads a fully
     * constructed instance.
     */
    private static volatile FMAnimationFactory instance = null;

    /**
     * 动画的存储池
     */
    private HashMap<String, FMValueAnimation> animations = new HashMap<String, FMValueAnimation>();

    FMAnimationFactory() {
    }

    /**
     * 获取实例对象
     *
     * @return
     */
    public static FMAnimationFactory getFactory() {
        if (instance == null) {
            synchronized (FMAnimationFactory.class) {
                if (instance == null) {
                    instance = new FMAnimationFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创造一个FengMapAnimation
     *
     * @param pName 动画唯一标识名称
     * @return
     */
    public FMValueAnimation createFMValueAnimation(String pName) {
        // A put with a duplicate name would replace the registered animation, so the name is
        // checked first and rejected with an exception after logging.
        if (animations.containsKey(pName)) {
            FMLog.le("FMAnimationFactory#createFMValueAnimation","already exist the name...");
            throw new IllegalArgumentException("already exist the name...");
        }
        FMValueAnimation valueAnimation = new FMValueAnimation(pName);
        animations.put(pName, valueAnimation);
        return valueAnimation;
    }

    /**
     * 销毁执行动画
     *
     * @param pName 动画唯一标识名称
     * @return 是否销毁成功
     */
    public boolean destroyFMValueAnimation(String pName) {
        // remove yields null for a name that was never registered, so nothing is destroyed and
        // false is returned.
        FMValueAnimation valueAnimation = animations.remove(pName);
        if (valueAnimation == null) {
            return false;
        }
        valueAnimation.destroy();
        return true;
    }

    /**
     * 根据动画唯一标识名称获取动画接口
     *
     * @param pName
     * @return
     */
    public FMValueAnimation getFMValueAnimation(String pName) {
        return animations.get(pName);
    }

    /**
     * 遍历所有动画名称
     *
     * @return
     */
    public Set<String> visitNames() {
        // This is the map's live key view, so later creations and removals show up in it.
        return animations.keySet();
    }

    /**
     * 释放动画资源
     */
    public void clear() {
        // Every animation is stopped through destroy before the map is emptied.
        for (FMValueAnimation valueAnimation : animations.values()) {
            valueAnimation.destroy();
        }
        animations.clear();
    }
}
