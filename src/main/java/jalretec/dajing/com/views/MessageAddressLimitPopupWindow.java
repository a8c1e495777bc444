/*
 * Shows a full-width popup that lists LimitBean rows through MessageAddressLimitDialogAdapter in a
 * vertical RecyclerView. Its height fills the screen below the status bar and an 81 dp bar.
 * Callers build it with an Activity context, pass rows with setData and then show it. Touches on
 * its content or outside it close it through dismiss, which first posts a PopupWindowDismissEvent
 * on the default EventBus.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageAddressLimitDialogAdapter;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.PopupWindowDismissEvent;
import jalretec.dajing.com.util.Util;

public class MessageAddressLimitPopupWindow extends PopupWindow{

    private final MessageAddressLimitDialogAdapter messageAddressLimitDialogAdapter;
    private View mView;
    private AddressLimitRecyclerView rc;

    /**
     * The context must be an Activity, since it is cast to read the window's visible display
     * frame; any other context throws a ClassCastException.
     */
    public MessageAddressLimitPopupWindow(final Context context){
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_message_address_limit, null);
        rc = mView.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(context));
        messageAddressLimitDialogAdapter = new MessageAddressLimitDialogAdapter(context);
        rc.setAdapter(messageAddressLimitDialogAdapter);
        this.setContentView(this.mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int actionTitleBarHeight = Util.dp2px(context, 81);

        // 获取状态栏高度
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        // 计算实际需要的高度 = 屏幕高度 - 状态栏高度 - ActionBar高度
        int needHeight = Util.screenH(context) - actionTitleBarHeight - statusBarHeight;
        // With Util.screenH giving 1920, Util.dp2px giving 243 and a frame top of 72, the height
        // is 1920 - 243 - 72 = 1605 pixels.
        this.setHeight(needHeight);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Any touch on the content view closes the popup; returning false leaves the event
        // unconsumed, so the view's own touch handling still runs.
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                Log.e("Dialog","dismiss");
                return false;
            }
        });
    }
    public void setData(List<LimitBean> limitBeans, int type){
        messageAddressLimitDialogAdapter.setData(limitBeans,type);
    }

    @Override
    public void dismiss() {

        // Posting before super.dismiss lets subscribers react while the window is still up; each
        // call posts an event, even when the window is already closed.
        EventBus.getDefault().post(new PopupWindowDismissEvent());
        super.dismiss();

    }

}
