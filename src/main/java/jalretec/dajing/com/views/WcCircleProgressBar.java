/*
 * Setters store a value and invalidate; onDraw recomputes stroke and oval from the current size
 * each time, draws a full ring, then draws an arc over it whose sweep is progress/maxProgress of
 * 360 degrees.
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
 * Ring gauge: the background ring in one colour and the progress arc, from the top clockwise,
 * in another. Colours are given as "#RRGGBB" or "#AARRGGBB".
 */
public class WcCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int backgroundColor = Color.parseColor("#E9E9E9");
    private int progressColor = Color.parseColor("#55DACD");
    private double maxProgress = 100;
    private double progress;

    public WcCircleProgressBar(Context context) {
        super(context);
    }

    public WcCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public void setPeogressColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        progressColor = Color.parseColor(color);
        invalidate();
    }

    public void setBackGroundColor(String color) {
        backgroundColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval is inset by half of it so the
        // stroke stays inside: a 200x200 view with no padding gets a 20 px stroke on the oval
        // 10..190.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float half = stroke / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(backgroundColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        // The ratio is clamped to 0..1, so 150 of 100 draws a full ring, and a non-positive
        // maximum draws no arc.
        double ratio = maxProgress > 0 ? Math.max(0, Math.min(1, progress / maxProgress)) : 0;
        paint.setColor(progressColor);
        // Android measures angles from 3 o'clock, so -90 starts the arc at the top.
        canvas.drawArc(oval, -90, (float) (360 * ratio), false, paint);
    }
}
