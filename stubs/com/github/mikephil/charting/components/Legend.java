/*
 * Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart 3.1 API, not served by any
 * registry here): the legend form is kept; this stand-in draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE }

    private LegendForm form;

    public void setForm(LegendForm form) { this.form = form; }
}
