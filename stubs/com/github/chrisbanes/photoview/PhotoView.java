/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served by any registry
 * here): an ImageView that fits its drawable (fit-center) and lets the user pinch-zoom between
 * the minimum and maximum scale, pan, and double-tap to zoom; reports the displayed rect, scale
 * changes, moves (OnPhotoViewMoveListener), zoom past the limits (OnScaleOverListener) and taps.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Matrix base = new Matrix(), supp = new Matrix(), draw = new Matrix();
    private final float[] values = new float[9];
    private float minScale = 1f, maxScale = 3f;
    private OnMatrixChangedListener matrixListener;
    private OnViewTapListener tapListener;
    private OnScaleChangedListener scaleListener;
    private OnScaleOverListener scaleOverListener;
    private OnPhotoViewMoveListener moveListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress()) return false;
                supp.postTranslate(-dx, -dy);
                apply();
                if (moveListener != null) moveListener.onPhotoViewMove();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double-tap here toggles between two levels, for example min 1 and max 3 giving 2
                // then back to 1; PhotoView steps through three levels instead (minimum, medium,
                // maximum) and animates the change, where this stub jumps at once.
                float target = getScale() < (minScale + maxScale) / 2 ? Math.min(maxScale, minScale * 2) : minScale;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        // Here the parent may intercept only at minimum scale; PhotoView also lets it take over
        // when a zoomed image is dragged against its edge, so a pager can still turn pages.
        getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float fx, float fy) {
        float scale = getScale(), target = scale * factor;
        if (target > maxScale || target < minScale) {
            if (scaleOverListener != null) scaleOverListener.onScaleOver(getDisplayRect());
            factor = Math.max(minScale, Math.min(maxScale, target)) / scale;
        }
        supp.postScale(factor, factor, fx, fy);
        apply();
        if (scaleListener != null) scaleListener.onScaleChange(factor, fx, fy);
    }

    /** Keeps the image on screen (centred when smaller than the view), then shows it. */
    private void apply() {
        RectF r = displayRect(supp);
        if (r != null) {
            float w = getWidth(), h = getHeight(), dx, dy;
            dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
            dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
            supp.postTranslate(dx, dy);
        }
        draw.set(base);
        draw.postConcat(supp);
        setImageMatrix(draw);
        RectF shown = getDisplayRect();
        if (matrixListener != null && shown != null) matrixListener.onMatrixChanged(shown);
    }

    private RectF displayRect(Matrix extra) {
        Drawable d = getDrawable();
        if (d == null) return null;
        Matrix m = new Matrix(base);
        m.postConcat(extra);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(r);
        return r;
    }

    private RectF getDisplayRect() { return displayRect(supp); }

    /** Recomputes the fit-center base matrix for the current drawable and size. */
    private void reset() {
        Drawable d = getDrawable();
        base.reset();
        supp.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            if (minScale != 1f) supp.postScale(minScale, minScale, getWidth() / 2f, getHeight() / 2f);
        }
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (base != null) reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    public float getScale() {
        supp.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        zoomBy(scale / getScale(), getWidth() / 2f, getHeight() / 2f);
    }

    public void setMinimumScale(float scale) { minScale = scale; }

    public void setMaximumScale(float scale) { maxScale = scale; }

    public void setOnMatrixChangeListener(OnMatrixChangedListener l) { matrixListener = l; }

    public void setOnViewTapListener(OnViewTapListener l) { tapListener = l; }

    public void setOnScaleChangeListener(OnScaleChangedListener l) { scaleListener = l; }

    public void setOnScaleOverListener(OnScaleOverListener l) { scaleOverListener = l; }

    public void setOnPhotoViewMoveListener(OnPhotoViewMoveListener l) { moveListener = l; }
}
