/*
 * Init callbacks: success or failure reported with the map path, plus an upgrade hook that returns
 * a boolean decision.
 */
package com.norbetor.android.map.event;

import com.norbetor.android.map.FMMapUpgradeInfo;

/**
 * 地图初始化监听。onUpgrade返回true表示由调用方处理升级。
 */
public interface OnFMMapInitListener {
    void onMapInitSuccess(String path);

    void onMapInitFailure(String path, int errorCode);

    boolean onUpgrade(FMMapUpgradeInfo upgradeInfo);
}
