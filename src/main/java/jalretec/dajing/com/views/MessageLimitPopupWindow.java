/*
 * Shows a full-width popup that lists ScenicBean rows through GpsAddPoint_PopupWindow_Adapter in a
 * vertical RecyclerView. The constructor sizes it to the screen height minus a 90 dp bar and the
 * status bar, and setData swaps in new rows and refreshes the list. A touch on the content or
 * outside the popup closes it.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.GpsAddPoint_PopupWindow_Adapter;
import jalretec.dajing.com.bean.ScenicBean;
import jalretec.dajing.com.util.Util;

public class MessageLimitPopupWindow extends PopupWindow {

    private View mView;
    private GpsAddPoint_PopupWindow_Adapter adapter;
    private RecyclerView businessdetail_popupwindow_rc;


    public void setData(List<ScenicBean> dalist) {
        // Replaces the adapter's rows and then calls notifyDataSetChanged so the RecyclerView
        // redraws them.
        if (adapter != null){
            adapter.setData(dalist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The context must be an Activity, since it is cast to read the window's visible display
     * frame.
     */
    public MessageLimitPopupWindow(final Context context){
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_message_limit, null);
        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GpsAddPoint_PopupWindow_Adapter(context);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        this.setContentView(this.mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int actionTitleBarHeight = Util.dp2px(context, 90);

        // 获取状态栏高度
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        // 计算实际需要的高度 = 屏幕高度 - 状态栏高度 - ActionBar高度
        int needHeight = Util.screenH(context) - actionTitleBarHeight - statusBarHeight;
        // With Util.screenH giving 1920, Util.dp2px giving 270 and a frame top of 72, the height
        // is 1920 - 270 - 72 = 1578 pixels.
        this.setHeight(needHeight);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Any touch on the content view closes the popup; returning false leaves the event
        // unconsumed.
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24, limit the height to the space below the anchor
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // With a display height of 1920 pixels and an anchor whose visible bottom is at 300,
            // the height becomes 1620. setHeight keeps this value for later shows as well. Only
            // this one-argument form adjusts it; the offset overloads use whatever height is
            // stored.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
