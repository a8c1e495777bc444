/*
 * Immutable pair passed to route calculation: a cross-floor priority kept as a raw int and the
 * calculation module, both fixed at construction.
 */
package com.norbetor.android.analysis.navi;

/**
 * 路径计算选项：跨楼层方式（FMNaviAnalyser.FMRouteCrossGroupPriority）与计算模式。
 */
public class FMRouteSetting {
    /**
     * Not checked against the FMRouteCrossGroupPriority values, so any int is stored.
     */
    private int routeCrossGroupPriority;
    private FMNaviAnalyser.FMNaviModule naviModule;

    public FMRouteSetting(int routeCrossGroupPriority, FMNaviAnalyser.FMNaviModule naviModule) {
        this.routeCrossGroupPriority = routeCrossGroupPriority;
        this.naviModule = naviModule;
    }

    public int getRouteCrossGroupPriority() {
        return routeCrossGroupPriority;
    }

    public FMNaviAnalyser.FMNaviModule getNaviModule() {
        return naviModule;
    }
}
