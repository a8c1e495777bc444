/*
 * Shows a small square popup with two choices. Each choice posts a TransportModeEvent on the
 * default EventBus and closes the popup: code 1 for ziti_tv and code 2 for youji_tv. Whoever
 * subscribes to that event gets the choice, and the popup keeps no result of its own. setPrice
 * rewrites the youji_tv label with a postage amount and can be called any time after construction.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TransportModeEvent;
import jalretec.dajing.com.util.Util;

public class TransportModePopupWindow extends PopupWindow {
    private View mView;
     private TextView ziti_tv;
     private TextView youji_tv;

    public void setPrice(String price){
        youji_tv.setText("邮费:"+price+"元");
    }

    /**
     * The context must be an Activity, because the constructor casts it to read the window's
     * visible display frame.
     */
    public TransportModePopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_transportmode, null);
        ziti_tv = (TextView) mView.findViewById(R.id.ziti_tv);
        youji_tv = (TextView) mView.findViewById(R.id.youji_tv);
        ziti_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TransportModeEvent(1));
                dismiss();
            }
        });
        youji_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TransportModeEvent(2));
                dismiss();
            }
        });
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int  width = Util.dp2px(context,80);
        //可见区域的顶部位置
        Rect outRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int screenHeight = outRect.top;
        // Util.dp2px turns 80dp into pixels for both sides, so the next line sets a width that
        // replaces the MATCH_PARENT width set earlier.
        setHeight(width);
        setWidth(width);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setOutsideTouchable(true);
        setTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that no child handles closes the popup.
                dismiss();
                return false;
            }
        });
    }
}
