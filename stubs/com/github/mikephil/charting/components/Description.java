/*
 * Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.1 API, not served by any
 * registry here).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
