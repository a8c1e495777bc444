/*
 * Stand-in for com.allen.library.SuperButton (SuperTextView library, not served by any registry
 * here): a Button whose background is a plain rounded shape. XML attributes (app namespace, read
 * by name): sShapeSolidColor, sShapeCornersRadius, sShapeStrokeColor, sShapeStrokeWidth; when any
 * is set the shape is applied at inflation, otherwise android:background stays.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    private int solidColor, strokeColor;
    private float cornersRadius, strokeWidth;

    public SuperButton(Context context) { this(context, null); }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Integer solid = SuperTextView.color(context, attrs, "sShapeSolidColor");
        Integer stroke = SuperTextView.color(context, attrs, "sShapeStrokeColor");
        cornersRadius = Math.max(0, SuperTextView.dimen(context, attrs, "sShapeCornersRadius"));
        strokeWidth = Math.max(0, SuperTextView.dimen(context, attrs, "sShapeStrokeWidth"));
        solidColor = solid == null ? 0 : solid;
        strokeColor = stroke == null ? 0 : stroke;
        if (solid != null || stroke != null || cornersRadius > 0) setUseShape();
    }

    public SuperButton setShapeSolidColor(int color) { solidColor = color; return this; }

    /** Builds the background from the shape values set so far. */
    public void setUseShape() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(solidColor);
        d.setCornerRadius(cornersRadius);
        if (strokeWidth > 0) d.setStroke((int) strokeWidth, strokeColor);
        setBackground(d);
    }
}
