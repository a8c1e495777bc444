/*
 * Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart 3.1 API, not served by any
 * registry here): a labelled list of bar entries.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Wraps an entry list with optional gradient colours, and a null list counts as no entries.
 */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private List<GradientColor> gradientColors;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setGradientColors(List<GradientColor> colors) { gradientColors = colors; }

    @Override public List<GradientColor> getGradientColors() { return gradientColors; }

    @Override public int getEntryCount() { return entries == null ? 0 : entries.size(); }

    @Override public BarEntry getEntryForIndex(int index) { return entries.get(index); }
}
