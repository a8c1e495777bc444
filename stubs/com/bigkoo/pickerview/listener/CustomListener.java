/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView, not served by any
 * registry here).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
