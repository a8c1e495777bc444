/*
 * Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart 3.1 API, not served
 * by any registry here): draws each entry as a rectangle from the axis minimum up to its value,
 * with left-axis labels and grid lines, x labels from the x-axis formatter and values above bars.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Draws every bar in one pass of onDraw. It scans all entries for the x and y ranges and reserves
 * room for the left-axis and x labels. It then maps each entry into the padded view and fills a
 * rectangle from the zero line, or from the axis minimum when that is above zero, up to the
 * entry's value.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG),
            grid = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter plain = new ValueFormatter() { };
    private boolean drawValueAboveBar = true, drawBarShadow;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawValueAboveBar(boolean b) { drawValueAboveBar = b; }

    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }

    private static String label(AxisBase axis, ValueFormatter fallback, float v) {
        ValueFormatter f = axis.getValueFormatter() != null ? axis.getValueFormatter() : fallback;
        try { return f.getFormattedValue(v); } catch (RuntimeException e) { return ""; }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The right axis, legend and description are never drawn here, unlike MPAndroidChart,
        // which draws each of them when it is enabled.
        super.onDraw(canvas);
        if (mData == null || mData.getDataSets() == null) return;
        List<IBarDataSet> sets = mData.getDataSets();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        int count = 0;
        for (IBarDataSet s : sets) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
                count++;
            }
        }
        if (count == 0) return;
        float density = getResources().getDisplayMetrics().density;
        text.setTextSize(10 * density);
        text.setColor(0xFF666666);
        float yMin = mAxisLeft.isAxisMinimumSet() ? mAxisLeft.getAxisMinimum() : minY;
        float yMax = maxY + (maxY - yMin) * mAxisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1;
        int yLabels = Math.max(2, mAxisLeft.getLabelCount());
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        if (mAxisLeft.isEnabled()) left += text.measureText(label(mAxisLeft, plain, yMax)) + 6 * density;
        float top = getPaddingTop() + text.getTextSize(), bottom = getHeight() - getPaddingBottom();
        if (mXAxis.isEnabled()) bottom -= text.getTextSize() + 6 * density;
        float xFrom = minX - 0.5f, xSpan = maxX - minX + 1f, ySpan = yMax - yMin;
        float w = right - left, h = bottom - top;

        grid.setColor(0xFFDDDDDD);
        grid.setStrokeWidth(density);
        float[] dash = mAxisLeft.getGridDash();
        grid.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        for (int i = 0; i < yLabels && mAxisLeft.isEnabled(); i++) {
            float v = yMin + ySpan * i / (yLabels - 1), y = bottom - h * (v - yMin) / ySpan;
            if (mAxisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, grid);
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label(mAxisLeft, plain, v), left - 3 * density, y + text.getTextSize() / 3, text);
        }
        grid.setPathEffect(null);
        canvas.drawLine(left, bottom, right, bottom, grid);

        float half = mData.getBarWidth() / 2f, base = bottom - h * (Math.max(yMin, 0) - yMin) / ySpan;
        int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, mXAxis.getLabelCount())));
        text.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet s : sets) {
            List<GradientColor> colors = s.getGradientColors();
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                float l = left + w * (e.getX() - half - xFrom) / xSpan, r = left + w * (e.getX() + half - xFrom) / xSpan;
                float y = bottom - h * (e.getY() - yMin) / ySpan;
                if (drawBarShadow) {
                    bar.setShader(null);
                    bar.setColor(0x22000000);
                    canvas.drawRect(l, top, r, bottom, bar);
                }
                GradientColor c = colors == null || colors.isEmpty() ? null : colors.get(i % colors.size());
                bar.setShader(c == null ? null : new LinearGradient(0, y, 0, base, c.getStartColor(), c.getEndColor(), Shader.TileMode.CLAMP));
                bar.setColor(c == null ? 0xFF8CEAFF : c.getStartColor());
                canvas.drawRect(l, Math.min(y, base), r, Math.max(y, base), bar);
                // With drawValueAboveBar false, no values are drawn at all, unlike MPAndroidChart,
                // which then writes them inside the bars.
                if (drawValueAboveBar && count <= mMaxVisibleCount) {
                    text.setTextSize(mData.getValueTextSize() * density);
                    canvas.drawText(plain.getFormattedValue(e.getY()), (l + r) / 2, Math.min(y, base) - 3 * density, text);
                    text.setTextSize(10 * density);
                }
                if (mXAxis.isEnabled() && i % step == 0) {
                    canvas.drawText(label(mXAxis, plain, e.getX()), (l + r) / 2, bottom + text.getTextSize() + 3 * density, text);
                }
            }
        }
    }
}
