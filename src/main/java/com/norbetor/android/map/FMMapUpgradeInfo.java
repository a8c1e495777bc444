/*
 * Upgrade record with package-visible fields and read-only public getters for map id, version and
 * the upgrade flag.
 */
package com.norbetor.android.map;

/**
 * 地图数据升级信息。
 */
public class FMMapUpgradeInfo {
    String mapId;
    boolean needUpgrade;
    int version;

    public FMMapUpgradeInfo() {
    }

    public String getMapId() {
        return mapId;
    }

    public int getVersion() {
        return version;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }
}
