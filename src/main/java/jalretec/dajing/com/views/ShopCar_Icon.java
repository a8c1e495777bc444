/*
 * A FrameLayout with exactly two children placed by hand. Child 0, an ImageView, is centred at the
 * bottom, and child 1, a TextView, sits in the top-right corner over the image area. onMeasure
 * caches every size in fields and onLayout places the children from those fields, so layout
 * depends on measure having run first.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 自定义购物车的控件
 */

public class ShopCar_Icon extends FrameLayout {

    public ShopCar_Icon(Context context) {
        super(context);
    }

    public ShopCar_Icon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assigned in onMeasure by child order. The children must be an ImageView followed by a
     * TextView, or the casts fail.
     */
    private TextView delectedView;
    private ImageView imageView;

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    /**
     * Sizes cached by onMeasure for onLayout: this view's own size, the text child's size and the
     * image child's size.
     */
    private int mWidthSize;
    private int mHeightSize;
    private int mChildWidthSize;
    private int mChildHeightSize;
    private int mShopcarHeightSize;
    private int mShopcarWidthSize;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ignores the position arguments and uses the cached sizes. Example: a 100x80 view with a
        // 30x20 text and a 60x50 image puts the text at (70,0)-(100,20) and the image at
        // (20,30)-(80,80).
        delectedView.layout(mWidthSize - mChildWidthSize, 0, mWidthSize, mChildHeightSize);
        imageView.layout((mWidthSize - mShopcarWidthSize) / 2,
                mHeightSize - mShopcarHeightSize,
                (mWidthSize - mShopcarWidthSize) / 2 + mShopcarWidthSize,
                mHeightSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        imageView = (ImageView) getChildAt(0);
        delectedView = (TextView) getChildAt(1);

        // Measures both children with this view's own specs before their sizes are read.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        mChildWidthSize = delectedView.getMeasuredWidth();
        mChildHeightSize = delectedView.getMeasuredHeight();
        mShopcarHeightSize = imageView.getMeasuredHeight();
        mShopcarWidthSize = imageView.getMeasuredWidth();

        // The spec sizes are taken as they are unless the mode is unspecified, so wrap_content fills
        // the whole space the parent offers; with no limit the children decide the size.
        mWidthSize = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.max(mChildWidthSize, mShopcarWidthSize) : MeasureSpec.getSize(widthMeasureSpec);
        mHeightSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.max(mChildHeightSize, mShopcarHeightSize) : MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidthSize, mHeightSize);


    }
}
