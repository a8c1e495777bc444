/*
 * A list that turns long vertical drags into open and close signals, posted on EventBus as
 * RecyclerViewHeightChangeEvent, while every touch still goes on to normal scrolling. Outside code
 * drives it through public flags. isHaveData turns the gesture on, isLocation asks the next down
 * event to set the start point, and isScrollLastItem permits closing. isOpen holds the last state
 * that was posted, so each direction is posted once until the other one fires.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.bean.RecyclerViewHeightChangeEvent;

public class MyRecyclerView extends RecyclerView {

    /**
     * A value of 0 means no start point yet, so the next move records one instead of measuring a
     * distance.
     */
    float initY = 0;
    public boolean isHaveData;
    public boolean isOpen = false;
    public boolean isLocation;
    public boolean isScrollLastItem;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                if (isLocation) {
                    initY = e.getY();
                    isLocation = false;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE: {

                if (isHaveData) {
                    if (initY == 0) {
                        initY = e.getY();
                    } else {

                        // A positive v is a downward drag. Example: start at 100 and move to 350,
                        // so v = 250 > 200, which opens the list and resets initY to 350.
                        float v = e.getY() - initY;
                        Log.e("MyRecyclerView", "v = " + v);
                        if (v > 200) {
                            if (!isOpen) {
                                isOpen = true;
                                initY = e.getY();
                                EventBus.getDefault().post(new RecyclerViewHeightChangeEvent(true));
                            }
                        }
                        // Closing needs an upward drag of more than 600 px, such as 900 to 250 (v
                        // = -650), while the list is open and scrolled to its last item.
                        if (v < -600) {
                            if (isOpen && isScrollLastItem) {
                                isOpen = false;
                                initY = e.getY();
                                EventBus.getDefault().post(new RecyclerViewHeightChangeEvent(false));
                            }
                        }
                    }
                }
            }
            break;
        }
        // The parent handler always gets the event, so the list scrolls as usual whatever was
        // posted.
        return super.onTouchEvent(e);

    }


}
