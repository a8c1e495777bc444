/*
 * Stand-in for com.lihang.ShadowLayout (ShadowLayout, not served by any registry here): a
 * FrameLayout that lifts its content with a plain elevation shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) { this(context, null); }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getElevation() == 0) setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
