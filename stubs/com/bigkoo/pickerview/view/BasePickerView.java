/*
 * Stand-in for com.bigkoo.pickerview.view.BasePickerView (Android-PickerView, not served by any
 * registry here): shows its wheels at the bottom of a Dialog, under either the app's own layout
 * (setLayoutRes) or a plain cancel / title / submit bar.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout container;

    protected BasePickerView(PickerOptions o) {
        mPickerOptions = o;
        context = o.context;
        FrameLayout root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (o.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(o.layoutRes, container, false);
            container.addView(custom);
            if (o.customListener != null) o.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(button("取消", o.cancelColor, v -> {
                if (o.cancelListener != null) o.cancelListener.onClick(v);
                dismiss();
            }));
            TextView title = new TextView(context);
            title.setText(o.titleText);
            title.setTextSize(o.titleSize);
            title.setTextColor(o.titleColor);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button("确定", o.submitColor, v -> {
                returnData();
                dismiss();
            }));
            container.addView(bar);
        }
        // Every picker here lives in a Dialog pinned to the bottom, whatever isDialog says;
        // Android-PickerView builds a Dialog only for isDialog(true) and otherwise lays the picker
        // over the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(o.outSideCancelable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color, View.OnClickListener l) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(mPickerOptions.subCalSize);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(l);
        return tv;
    }

    /** Adds a row of wheels under the header. */
    protected LinearLayout addWheelRow() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        container.addView(row);
        return row;
    }

    protected NumberPicker addWheel(LinearLayout row) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Hands the current selection to the select listener. */
    public abstract void returnData();

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }

    /** The Dialog, when built with isDialog(true); null otherwise (the picker still shows in one). */
    public Dialog getDialog() { return mPickerOptions.isDialog ? dialog : null; }

    /** The panel holding header and wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() { return container; }
}
