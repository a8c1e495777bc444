/*
 * Callbacks for navigation progress: step updates, floor changes with source and target floor ids,
 * and completion.
 */
package com.norbetor.android.analysis.navi;

/**
 * 导航过程监听。
 */
public interface OnFMNavigationListener {
    void onComplete();

    void onCrossGroupId(int fromGroupId, int toGroupId);

    void onWalking(FMNavigationInfo info);
}
