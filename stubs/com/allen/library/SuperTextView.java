/*
 * Stand-in for com.allen.library.SuperTextView (SuperTextView library, not served by any registry
 * here): a row with left / center / right texts (plus left-top/bottom and right-top/bottom), left
 * and right icons and an optional check box. Built in code; XML attributes (app namespace, read by
 * name): sLeftTextString, sCenterTextString, sRightTextString, sLeftTopTextString,
 * sLeftBottomTextString, sRightTopTextString, sRightBottomTextString, sLeftIconRes, sRightIconRes,
 * sLeftTextColor, sCenterTextColor, sRightTextColor, sLeftTextSize, sCenterTextSize,
 * sRightTextSize, sRightViewType ("checkbox"), sIsChecked.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    public interface OnSuperTextViewClickListener { void onClickListener(SuperTextView superTextView); }
    public interface OnLeftTvClickListener { void onClickListener(); }
    public interface OnCenterTvClickListener { void onClickListener(); }
    public interface OnRightTvClickListener { void onClickListener(); }
    public interface OnLeftImageViewClickListener { void onClickListener(ImageView imageView); }
    public interface OnRightImageViewClickListener { void onClickListener(ImageView imageView); }
    public interface OnCheckBoxCheckedChangeListener { void onCheckedChanged(CompoundButton buttonView, boolean isChecked); }

    private final ImageView leftIv, rightIv;
    private final LinearLayout leftGroup, rightGroup;
    private final TextView leftTopTv, leftTv, leftBottomTv, centerTv, rightTopTv, rightTv, rightBottomTv;
    private final CheckBox checkBox;

    public SuperTextView(Context context) { this(context, null); }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        leftIv = addIcon(ALIGN_PARENT_LEFT, pad);
        rightIv = addIcon(ALIGN_PARENT_RIGHT, pad);
        checkBox = new CheckBox(context);
        checkBox.setId(View.generateViewId());
        LayoutParams cb = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cb.addRule(LEFT_OF, rightIv.getId());
        cb.alignWithParent = true; // with no right icon, the right edge
        cb.addRule(CENTER_VERTICAL);
        checkBox.setVisibility(GONE);
        addView(checkBox, cb);

        leftGroup = group(RIGHT_OF, leftIv.getId(), Gravity.START, pad);
        leftTopTv = text(leftGroup, 13);
        leftTv = text(leftGroup, 15);
        leftBottomTv = text(leftGroup, 13);
        rightGroup = group(LEFT_OF, checkBox.getId(), Gravity.END, pad);
        rightTopTv = text(rightGroup, 13);
        rightTv = text(rightGroup, 14);
        rightBottomTv = text(rightGroup, 13);
        centerTv = new TextView(context);
        centerTv.setTextSize(16);
        centerTv.setTextColor(0xFF333333);
        centerTv.setGravity(Gravity.CENTER);
        centerTv.setCompoundDrawablePadding(dp(4));
        LayoutParams c = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        c.addRule(CENTER_IN_PARENT);
        addView(centerTv, c);
        if (getMinimumHeight() == 0) setMinimumHeight(dp(48));

        if (attrs == null) return;
        setLeftTopString(str(context, attrs, "sLeftTopTextString"));
        setLeftString(str(context, attrs, "sLeftTextString"));
        setLeftBottomString(str(context, attrs, "sLeftBottomTextString"));
        setCenterString(str(context, attrs, "sCenterTextString"));
        setRightTopString(str(context, attrs, "sRightTopTextString"));
        setRightString(str(context, attrs, "sRightTextString"));
        setRightBottomString(str(context, attrs, "sRightBottomTextString"));
        setLeftIcon(res(attrs, "sLeftIconRes"));
        setRightIcon(res(attrs, "sRightIconRes"));
        Integer color = color(context, attrs, "sLeftTextColor");
        if (color != null) { leftTv.setTextColor(color); leftTopTv.setTextColor(color); leftBottomTv.setTextColor(color); }
        color = color(context, attrs, "sCenterTextColor");
        if (color != null) centerTv.setTextColor(color);
        color = color(context, attrs, "sRightTextColor");
        if (color != null) { rightTv.setTextColor(color); rightTopTv.setTextColor(color); rightBottomTv.setTextColor(color); }
        size(attrs, "sLeftTextSize", leftTv);
        size(attrs, "sCenterTextSize", centerTv);
        size(attrs, "sRightTextSize", rightTv);
        String type = str(context, attrs, "sRightViewType");
        String checked = str(context, attrs, "sIsChecked");
        if ("checkbox".equalsIgnoreCase(type) || "1".equals(type) || checked != null) checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(Boolean.parseBoolean(checked));
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private ImageView addIcon(int side, int margin) {
        ImageView iv = new ImageView(getContext());
        iv.setId(View.generateViewId());
        iv.setMinimumWidth(dp(24));
        iv.setMinimumHeight(dp(24));
        iv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(side);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = lp.rightMargin = margin;
        addView(iv, lp);
        return iv;
    }

    private LinearLayout group(int rule, int anchor, int gravity, int margin) {
        LinearLayout l = new LinearLayout(getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(gravity);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule, anchor);
        lp.addRule(CENTER_VERTICAL);
        lp.alignWithParent = true; // with the anchors gone, the parent's edge
        lp.leftMargin = lp.rightMargin = margin;
        addView(l, lp);
        return l;
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(0xFF333333);
        tv.setVisibility(GONE);
        parent.addView(tv);
        return tv;
    }

    /** Index of the attribute with this name (any namespace), or -1. */
    static int find(AttributeSet attrs, String name) {
        // Attributes are matched here by bare name in any namespace, unlike the library, which
        // reads its own declared styleable attributes through obtainStyledAttributes. So here an
        // attribute with the same name from another namespace also counts.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return i;
        }
        return -1;
    }

    static String str(Context ctx, AttributeSet attrs, String name) {
        int i = find(attrs, name);
        if (i < 0) return null;
        int id = attrs.getAttributeResourceValue(i, 0);
        return id != 0 ? ctx.getResources().getString(id) : attrs.getAttributeValue(i);
    }

    static int res(AttributeSet attrs, String name) {
        int i = find(attrs, name);
        return i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
    }

    static Integer color(Context ctx, AttributeSet attrs, String name) {
        int i = find(attrs, name);
        if (i < 0) return null;
        int id = attrs.getAttributeResourceValue(i, 0);
        if (id != 0) return ctx.getResources().getColor(id);
        try { return Color.parseColor(attrs.getAttributeValue(i)); } catch (RuntimeException e) { return null; }
    }

    /** A dimension in pixels, from a reference or a literal like "14sp" / "14.0sp"; -1 if absent. */
    static float dimen(Context ctx, AttributeSet attrs, String name) {
        int i = find(attrs, name);
        if (i < 0) return -1;
        int id = attrs.getAttributeResourceValue(i, 0);
        if (id != 0) return ctx.getResources().getDimension(id);
        String v = attrs.getAttributeValue(i).trim();
        String[] units = {"dip", "dp", "sp", "px", "pt", "in", "mm"};
        int[] kinds = {TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_DIP, TypedValue.COMPLEX_UNIT_SP,
                TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_PT, TypedValue.COMPLEX_UNIT_IN, TypedValue.COMPLEX_UNIT_MM};
        for (int k = 0; k < units.length; k++) {
            if (v.endsWith(units[k])) {
                try {
                    float f = Float.parseFloat(v.substring(0, v.length() - units[k].length()));
                    return TypedValue.applyDimension(kinds[k], f, ctx.getResources().getDisplayMetrics());
                } catch (NumberFormatException e) { return -1; }
            }
        }
        return -1;
    }

    private void size(AttributeSet attrs, String name, TextView tv) {
        float px = dimen(getContext(), attrs, name);
        if (px > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    private SuperTextView show(TextView tv, CharSequence s) {
        tv.setText(s);
        tv.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(CharSequence s) { return show(leftTv, s); }
    public SuperTextView setLeftTopString(CharSequence s) { return show(leftTopTv, s); }
    public SuperTextView setLeftBottomString(CharSequence s) { return show(leftBottomTv, s); }
    public SuperTextView setCenterString(CharSequence s) { return show(centerTv, s); }
    public SuperTextView setRightString(CharSequence s) { return show(rightTv, s); }
    public SuperTextView setRightTopString(CharSequence s) { return show(rightTopTv, s); }
    public SuperTextView setRightBottomString(CharSequence s) { return show(rightBottomTv, s); }

    public String getRightString() { return rightTv.getText().toString(); }
    public TextView getRightTextView() { return rightTv; }

    public SuperTextView setCenterTextColor(int color) { centerTv.setTextColor(color); return this; }

    public SuperTextView setCenterTvDrawableRight(Drawable d) {
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        centerTv.setCompoundDrawables(null, null, d, null);
        return this;
    }

    private SuperTextView icon(ImageView iv, int resId) {
        if (resId != 0) iv.setImageResource(resId);
        iv.setVisibility(resId != 0 || iv.hasOnClickListeners() ? VISIBLE : GONE);
        return this;
    }

    public SuperTextView setLeftIcon(int resId) { return icon(leftIv, resId); }
    public SuperTextView setRightIcon(int resId) { return icon(rightIv, resId); }

    /** The check box shows once it is used from code, or when the XML asks for it. */
    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        return this;
    }
    public boolean getCbisChecked() { return checkBox.isChecked(); }

    public SuperTextView setCheckBoxCheckedChangeListener(OnCheckBoxCheckedChangeListener l) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setOnCheckedChangeListener(l == null ? null : l::onCheckedChanged);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener l) {
        setOnClickListener(v -> l.onClickListener(this));
        return this;
    }

    public SuperTextView setLeftTvClickListener(OnLeftTvClickListener l) {
        leftGroup.setOnClickListener(v -> l.onClickListener());
        return this;
    }

    public SuperTextView setCenterTvClickListener(OnCenterTvClickListener l) {
        centerTv.setOnClickListener(v -> l.onClickListener());
        return this;
    }

    public SuperTextView setRightTvClickListener(OnRightTvClickListener l) {
        rightGroup.setOnClickListener(v -> l.onClickListener());
        return this;
    }

    public SuperTextView setLeftImageViewClickListener(OnLeftImageViewClickListener l) {
        leftIv.setOnClickListener(v -> l.onClickListener(leftIv));
        leftIv.setVisibility(VISIBLE); // a tap target even before an icon is set
        return this;
    }

    public SuperTextView setRightImageViewClickListener(OnRightImageViewClickListener l) {
        rightIv.setOnClickListener(v -> l.onClickListener(rightIv));
        rightIv.setVisibility(VISIBLE);
        return this;
    }
}
