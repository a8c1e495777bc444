/*
 * RecyclerView that caps its own height while it measures. When the display is taller than 900
 * pixels, the parent's height spec is replaced with an AT_MOST spec of 40% of the display height,
 * so the list can be shorter but never taller. The display is reached through the Activity found
 * by unwrapping the view's context. If no Activity is found, the null result throws inside the try
 * block and the parent's original spec is used.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;

public class AddressLimitRecyclerView extends RecyclerView {
    private Context mContext;

    public AddressLimitRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public AddressLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AddressLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            //获取默认显示设备
            Display display = scanForActivity(mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Screens 900 pixels high or less keep the parent's height spec unchanged.
            if(metrics.heightPixels > 900){
                //可使用的空间占比
                double heightRatio = 0.4;
                // For example, a 1920-pixel-high display gives (int)(1920 * 0.4) = 768 as the
                // height cap.
                int maxHeight = (int) (metrics.heightPixels * heightRatio);

                //第二个参数 exactly：完全展开，Recycleview可完全展开状态。at_most最大值模式
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only the height spec may have been replaced; the width spec always passes through
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null for a null context or a context that is neither an Activity nor a wrapper.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());
        return null;
    }
}
