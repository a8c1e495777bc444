/*
 * Draws a radar chart whose n axes are spaced evenly clockwise from the top. A grey outline joins
 * the axis ends, and a polygon marks each item's percentage of the radius on its axis. Each draw
 * stores the axis end points in endX and endY, which onTouchEvent then tests to report a tapped
 * axis by index.
 */
package top.jalrenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import top.jalrenia.ImageClickListener;

/**
 * 雷达网图: one axis per item, the item's percentage (0-100) as the filled polygon, the item's
 * score at its point, and two label lines (title, name:score) at the axis end. Tapping an axis
 * end reports the item's index to the ImageClickListener.
 */
public class NetView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * scores and percents are parallel lists filled together by addData, so index i of each
     * describes axis i.
     */
    private final List<String> scores = new ArrayList<>();
    private final List<Float> percents = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private ImageClickListener imageClickListener;
    /**
     * Axis end points from the last draw; empty before the first draw, so taps then match nothing.
     */
    private float[] endX = new float[0];
    private float[] endY = new float[0];

    public NetView(Context context) {
        super(context);
    }

    public NetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cleanData() {
        scores.clear();
        percents.clear();
        // Replaced, not cleared, so lists the caller passed to setMoreData are left untouched.
        titles = new ArrayList<>();
        names = new ArrayList<>();
        invalidate();
    }

    /** Adds one axis: the score drawn at its point and its percentage (0-100). */
    public void addData(String score, float percentage) {
        scores.add(score);
        percents.add(percentage);
        invalidate();
    }

    /** The title and the "name:score" label of each axis, in the order of addData. */
    public void setMoreData(List<String> titles, List<String> names) {
        // Stored as given, so later changes the caller makes to these lists show on the next draw.
        this.titles = titles;
        this.names = names;
        invalidate();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height, the height is three quarters of the width: 800 wide gives 600.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * 3 / 4;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = percents.size();
        endX = new float[n];
        endY = new float[n];
        if (n == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // In an 800x600 view, the centre is (400, 300), the radius 0.6 * 300 = 180 and the text
        // size 22.5; the text size never goes below 12 px.
        float radius = Math.min(cx, cy) * 0.6f;
        float textSize = Math.max(radius / 8, 12);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Path net = new Path();
        Path value = new Path();
        for (int i = 0; i < n; i++) {
            // Axis 0 points up, and each next one turns 360/n degrees clockwise, which is 72
            // degrees apart for five items.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / n;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            endX[i] = cx + radius * cos;
            endY[i] = cy + radius * sin;
            // Percentages outside 0..100 are clamped, so 50 puts the vertex halfway along the
            // axis.
            float ratio = Math.max(0f, Math.min(1f, percents.get(i) / 100f));
            float vx = cx + radius * ratio * cos;
            float vy = cy + radius * ratio * sin;
            if (i == 0) {
                net.moveTo(endX[i], endY[i]);
                value.moveTo(vx, vy);
            } else {
                net.lineTo(endX[i], endY[i]);
                value.lineTo(vx, vy);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawLine(cx, cy, endX[i], endY[i], paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#2FDFBD"));
            canvas.drawCircle(endX[i], endY[i], textSize / 2, paint);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawText(scores.get(i) == null ? "" : scores.get(i), vx, vy - textSize / 2, paint);
            // Labels sit two text sizes beyond the axis end; an index with no title or name is
            // skipped.
            float lx = cx + (radius + textSize * 2) * cos;
            float ly = cy + (radius + textSize * 2) * sin;
            if (i < titles.size()) {
                canvas.drawText(titles.get(i), lx, ly, paint);
            }
            if (i < names.size()) {
                paint.setColor(Color.parseColor("#666666"));
                canvas.drawText(names.get(i), lx, ly + textSize * 1.2f, paint);
            }
        }
        net.close();
        value.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawPath(net, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#662FDFBD"));
        canvas.drawPath(value, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what lets the view receive the matching up event.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && imageClickListener != null) {
            // The hit box half-size is twice the text size, but at least 48 px; the first axis in
            // index order inside it wins.
            float touch = Math.max(paint.getTextSize() * 2, 48);
            for (int i = 0; i < endX.length; i++) {
                if (Math.abs(event.getX() - endX[i]) < touch && Math.abs(event.getY() - endY[i]) < touch) {
                    imageClickListener.imageClick(i);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
