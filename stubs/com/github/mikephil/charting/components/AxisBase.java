/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.1 API, not served by any
 * registry here): settings shared by the x and y axes.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Holds the axis settings that BarChart reads each time it draws.
 */
public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true, mForceLabels, mAxisMinimumSet;
    protected float mGranularity = 1f, mAxisMinimum, mDashLength, mDashSpace, mDashPhase;
    protected int mLabelCount = 6;
    protected ValueFormatter mFormatter;

    public void setDrawGridLines(boolean b) { mDrawGridLines = b; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setGranularity(float g) { mGranularity = g; }
    /**
     * Any count is kept as given here, unlike MPAndroidChart, which clamps it to 2 through 25.
     */
    public void setLabelCount(int count) { mLabelCount = count; }
    public void setLabelCount(int count, boolean force) { mLabelCount = count; mForceLabels = force; }
    public int getLabelCount() { return mLabelCount; }
    public void setValueFormatter(ValueFormatter f) { mFormatter = f; }
    public ValueFormatter getValueFormatter() { return mFormatter; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; mAxisMinimumSet = true; }
    public boolean isAxisMinimumSet() { return mAxisMinimumSet; }
    public float getAxisMinimum() { return mAxisMinimum; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mDashLength = lineLength;
        mDashSpace = spaceLength;
        mDashPhase = phase;
    }

    /** {line, space, phase}, or null for solid grid lines. */
    public float[] getGridDash() { return mDashLength > 0 ? new float[]{mDashLength, mDashSpace, mDashPhase} : null; }
}
