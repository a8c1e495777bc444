/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served by any
 * registry here): one NumberPicker per field switched on by setType (year, month, day, hour,
 * minute, second), kept inside the range given by setRangDate.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar cal = Calendar.getInstance();

    public TimePickerView(PickerOptions o) {
        super(o);
        if (o.date != null) cal.setTimeInMillis(o.date.getTimeInMillis());
        clamp();
        LinearLayout row = addWheelRow();
        for (int i = 0; i < 6; i++) {
            if (o.type == null || i >= o.type.length || !o.type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker p = addWheel(row);
            p.setFormatter(v -> field == Calendar.YEAR ? String.valueOf(v) : String.format("%02d", v));
            p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = cal.get(Calendar.DAY_OF_MONTH);
                if (field == Calendar.YEAR || field == Calendar.MONTH) cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                clamp();
                refresh();
                if (o.timeSelectChangeListener != null) o.timeSelectChangeListener.onTimeSelectChanged(cal.getTime());
            });
            wheels[i] = p;
        }
        refresh();
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && cal.before(mPickerOptions.startDate)) {
            cal.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && cal.after(mPickerOptions.endDate)) {
            cal.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void refresh() {
        // Only the year wheel takes its bounds from startDate and endDate; the month, day and time
        // wheels keep their full spans, and clamp() pulls an out-of-range pick back, whereas
        // Android-PickerView narrows those wheels at the range ends.
        int[][] ranges = {
                {mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900,
                        mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, cal.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(ranges[i][0]);
            wheels[i].setMaxValue(ranges[i][1]);
            wheels[i].setValue(cal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    public void returnData() {
        // The view argument is null here; Android-PickerView passes the clicked view.
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(cal.getTime(), null);
    }
}
