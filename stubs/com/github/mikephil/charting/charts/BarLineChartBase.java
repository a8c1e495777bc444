/*
 * Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart 3.1 API, not
 * served by any registry here): a View holding the data, axes, legend, description and drawing
 * flags of an x/y chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase<T> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected boolean mDrawGridBackground, mPinchZoom;
    protected int mMaxVisibleCount = 100;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description d) { mDescription = d; }

    public void setDrawGridBackground(boolean b) { mDrawGridBackground = b; }

    public void setPinchZoom(boolean b) { mPinchZoom = b; }

    /** Values are written on the bars only while there are at most this many entries. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
}
