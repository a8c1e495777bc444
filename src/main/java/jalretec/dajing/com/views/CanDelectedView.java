/*
 * Lays out exactly two ImageView children: the first fills the whole view and the second sits in
 * its top-right corner at its own measured size. onMeasure caches the children and the sizes that
 * onLayout then reuses, so layout depends on measurement having run first.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CanDelectedView extends FrameLayout {

    private ImageView imageView;
    private ImageView delectedView;
    private int mChildWidthSize;
    private int mChildHeightSize;

    public CanDelectedView(Context context) {
        super(context);
    }

    public CanDelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    private int mWidthSize;
    private int mHeightSize;


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // delete icon in the top-right corner, image filling the whole view
        delectedView.layout(mWidthSize - mChildWidthSize, 0,
                mWidthSize, mChildHeightSize);
        imageView.layout(0, 0, mWidthSize, mHeightSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are read by index, so the layout must supply an ImageView at index 0 and
        // another at index 1.
        imageView = (ImageView) getChildAt(0);
        delectedView = (ImageView) getChildAt(1);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        mChildWidthSize = delectedView.getMeasuredWidth();
        mChildHeightSize = delectedView.getMeasuredHeight();
        // The spec sizes are taken as they are, whatever the mode, so a 300×200 spec with a 48×48
        // icon places the icon at 252,0–300,48.
        mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        mHeightSize = MeasureSpec.getSize(heightMeasureSpec);


        setMeasuredDimension(mWidthSize, mHeightSize);
    }

}
