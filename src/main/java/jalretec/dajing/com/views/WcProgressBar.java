/*
 * Setters only store a value and invalidate; onDraw recomputes the track, the fill and the
 * number's position from the view's size and padding each time, with fixed colours.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded bar (e.g. free stalls of a toilet or parking lot) with a number shown at
 * the end of the filled part.
 */
public class WcProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private String text = "";

    public WcProgressBar(Context context) {
        super(context);
    }

    public WcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** The number drawn on the bar. */
    public void setText(int value) {
        text = String.valueOf(value);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height, so the ends are semicircles.
        float radius = (bottom - top) / 2;
        paint.setColor(Color.parseColor("#E9E9E9"));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Clamped to 0..1; a max of zero or less draws no fill.
        float ratio = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
        float end = left + (right - left) * ratio;
        if (ratio > 0) {
            paint.setColor(Color.parseColor("#55DACD"));
            // The fill is at least 2*radius wide, so a small ratio still draws a whole rounded cap
            // instead of a squashed one.
            rect.set(left, top, Math.max(end, left + 2 * radius), bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize((bottom - top) * 0.7f);
        float textWidth = paint.measureText(text);
        // Ends the text radius/2 before the fill end, held between the two track ends: width 400,
        // height 20, ratio 0.5 and a 30 px number give end 200 and x = 200 - 30 - 5 = 165.
        float x = Math.min(Math.max(end - textWidth - radius / 2, left + radius / 2), right - textWidth - radius / 2);
        // Moves the baseline so the glyph box is centred on the bar.
        float y = (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, x, y, paint);
    }
}
