/*
 * Stand-in for com.bigkoo.pickerview.builder.TimePickerBuilder (Android-PickerView, not served by
 * any registry here).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o = new PickerOptions(context);
        o.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }
    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { o.startDate = start; o.endDate = end; return this; }
    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener l) { o.timeSelectChangeListener = l; return this; }
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener l) { o.cancelListener = l; return this; }
    public TimePickerBuilder setTitleText(String text) { o.titleText = text; return this; }
    public TimePickerBuilder setTitleSize(int size) { o.titleSize = size; return this; }
    public TimePickerBuilder setTitleColor(int color) { o.titleColor = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }
    public TimePickerBuilder setSubCalSize(int size) { o.subCalSize = size; return this; }
    /**
     * Stored, but no wheel here reads it, unlike Android-PickerView, which applies it to the wheel
     * text.
     */
    public TimePickerBuilder setContentTextSize(int size) { o.contentTextSize = size; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean b) { o.outSideCancelable = b; return this; }
    public TimePickerBuilder isDialog(boolean b) { o.isDialog = b; return this; }

    public TimePickerView build() { return new TimePickerView(o); }
}
