/*
 * Stand-in for com.suke.widget.SwitchButton (switch-button, not served by any registry here): a
 * checkable View drawn as a rounded track with a round knob; a tap toggles it. XML attribute (app
 * namespace, read by name): sb_checked.
 */
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SwitchButton extends View implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) { this(context, null); }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only sb_checked is read, matched by attribute name; the library's other sb_ attributes,
        // such as colours and effects, are ignored here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("sb_checked".equals(attrs.getAttributeName(i))) checked = Boolean.parseBoolean(attrs.getAttributeValue(i));
        }
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), pad = h / 10;
        rect.set(0, 0, w, h);
        paint.setColor(!isEnabled() ? 0xFFE0E0E0 : checked ? 0xFF51D367 : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float r = h / 2 - pad;
        canvas.drawCircle(checked ? w - pad - r : pad + r, h / 2, r, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        // The knob jumps at once on redraw, without the library's sliding animation.
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() { return checked; }

    @Override
    public void toggle() { setChecked(!checked); }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) { listener = l; }
}
