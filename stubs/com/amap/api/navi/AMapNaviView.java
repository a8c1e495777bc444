/*
 * Stand-in for AMap navigation SDK's com.amap.api.navi.AMapNaviView (not served usably here; the
 * only served navi bundle clashes with the map and location jars): the app only holds it as a view
 * from its layout, so it is a plain FrameLayout.
 */
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
