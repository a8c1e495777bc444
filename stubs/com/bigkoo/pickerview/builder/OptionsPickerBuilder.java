/*
 * Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder (Android-PickerView, not served
 * by any registry here).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new PickerOptions(context);
        o.optionsSelectListener = listener;
    }

    /** The layout is inflated above the option wheel and handed to customLayout. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        o.layoutRes = res;
        o.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) { o.contentTextSize = size; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float m) { o.lineSpacingMultiplier = m; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean b) { o.outSideCancelable = b; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1) { o.option1 = option1; return this; }
    /**
     * Here isDialog only decides what getDialog returns; every picker shows in a bottom Dialog
     * either way.
     */
    public OptionsPickerBuilder isDialog(boolean b) { o.isDialog = b; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<T>(o); }
}
