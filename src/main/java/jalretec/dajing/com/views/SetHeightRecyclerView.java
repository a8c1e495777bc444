/*
 * A RecyclerView that caps its height on screens taller than 1500 pixels. There it measures at
 * most 70% of the display height and never more than the parent allows; on shorter screens it
 * measures as usual. The display is read from the Activity found by unwrapping the view's context.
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

public class SetHeightRecyclerView extends RecyclerView {
    private Context mContext;
    public SetHeightRecyclerView(Context context) {
        super(context);
        mContext=context;
    }

    public SetHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public SetHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        try {
            // If no Activity is found, scanForActivity returns null and the resulting exception is
            // caught, so measuring goes on with the unchanged heightSpec.
            Display display = scanForActivity(mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics d = new DisplayMetrics();
            display.getMetrics(d);
            if (d.heightPixels>1500){
                //屏幕高度超过1500像素时，将RecyclerView的最大高度限制为屏幕高度的0.7
                int maxHeight = (int)(d.heightPixels * 0.7);
                if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
                    // Example: a 2000-pixel display gives 1400. A parent limit of 1000 lowers that
                    // to 1000, and the AT_MOST spec still lets the list be shorter than the cap.
                    maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
                }
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthSpec, heightSpec);
    }
    /**
     * Follows ContextWrapper base contexts down until an Activity appears. It returns null for a
     * null context or for a chain that ends without an Activity.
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
