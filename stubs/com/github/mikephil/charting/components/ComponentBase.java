/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart 3.1 API, not served by any
 * registry here): a chart part that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }
}
