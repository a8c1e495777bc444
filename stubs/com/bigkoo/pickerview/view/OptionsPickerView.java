/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served by
 * any registry here): one wheel (a NumberPicker) over the given items; an item shows its
 * getPickerViewText() when it has one, else toString().
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private int count;

    public OptionsPickerView(PickerOptions o) {
        super(o);
        wheel = addWheel(addWheelRow());
        setPicker(null);
    }

    public void setPicker(List<T> items) {
        count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) labels[i] = label(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        setSelectOptions(mPickerOptions.option1);
    }

    private static String label(Object item) {
        if (item == null) return "";
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        wheel.setValue(Math.max(0, Math.min(option1, wheel.getMaxValue())));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // Only one wheel exists here, so options2 and options3 are always 0, and the view is
            // null where Android-PickerView passes the clicked view.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
