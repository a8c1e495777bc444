/*
 * Theme loading callbacks that report success or failure, both with the theme path.
 */
package com.norbetor.android.map.event;

/**
 * 主题加载监听。
 */
public interface OnFMMapThemeListener {
    void onSuccess(String path);

    void onFailure(String path, int errorCode);
}
