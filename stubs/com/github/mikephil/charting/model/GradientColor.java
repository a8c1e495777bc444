/*
 * Stand-in for com.github.mikephil.charting.model.GradientColor (MPAndroidChart 3.1 API, not served by any
 * registry here): a start and end colour for a bar.
 */
package com.github.mikephil.charting.model;

public class GradientColor {
    private final int startColor, endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() { return startColor; }

    public int getEndColor() { return endColor; }
}
