/*
 * Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.1 API, not served by any
 * registry here).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition p) { position = p; }
}
