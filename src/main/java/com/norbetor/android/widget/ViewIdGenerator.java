/*
 * Static helper that delegates to View.generateViewId, which needs API level 17.
 */
package com.norbetor.android.widget;

import android.view.View;

/**
 * 为代码创建的控件生成不与资源ID冲突的ID。
 */
public class ViewIdGenerator {

    private ViewIdGenerator() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
