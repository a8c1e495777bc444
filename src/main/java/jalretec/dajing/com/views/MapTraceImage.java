/*
 * Stacks two ImageView children: the first fills the whole view as a background, the second is
 * drawn at its own measured size, shifted 3 dp right and down from the top-left corner. onMeasure
 * fetches the children by index and records their sizes, and onLayout places them from those
 * cached values, relying on Android measuring the view before laying it out.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jalretec.dajing.com.util.Util;

public class MapTraceImage extends FrameLayout {
    ImageView bgIv, user_IV;

    private Context mContext;
    private int mHeightSize;
    private int mWidthSize;

    /**
     * Measured size of the second child, reused unchanged as its laid-out size.
     */
    private int mShopcarHeightSize;
    private int mShopcarWidthSize;
    private int mChildWidthSize;// FrameLayout底下的imageView宽度
    private int mChildHeightSize;// FrameLayout底下的imageView高度

    public MapTraceImage(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MapTraceImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MapTraceImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 前景图相对底图向右下偏移3dp
        int padding = Util.dp2px(mContext,3);
        bgIv.layout(0, 0, mWidthSize, mHeightSize);
        // For example, if the padding comes to 6 px, a 40x40 px child is placed from 6,6 to 46,46.
        user_IV.layout(padding, padding, mShopcarWidthSize + padding, mShopcarHeightSize + padding);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Requires at least two children, the first two being ImageViews; otherwise the cast or
        // the measured-size calls below throw.
        bgIv = (ImageView) getChildAt(0);
        user_IV = (ImageView) getChildAt(1);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        mChildWidthSize = bgIv.getMeasuredWidth();
        mChildHeightSize = bgIv.getMeasuredHeight();
        mShopcarHeightSize = user_IV.getMeasuredHeight();
        mShopcarWidthSize = user_IV.getMeasuredWidth();

        // The view takes the full size offered by the parent specs regardless of mode, so under
        // wrap_content it fills the available space rather than shrinking to its children.
        mWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidthSize, mHeightSize);
    }

}
