/*
 * Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart 3.1 API, not served by any
 * registry here): turns a value into its label.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("0.#").format(value);
    }
}
