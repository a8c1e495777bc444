/*
 * Shows a small fixed-size popup of three send-scope choices and reports the chosen one through
 * the default EventBus. Tapping an item posts a MessageAddressSelectedPopEvent carrying 0, 1 or 2
 * and then closes the popup. Touches outside the popup, or on its content away from the items,
 * just close it without posting anything.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessageAddressSelectedPopEvent;
import jalretec.dajing.com.util.Util;

/**
 * 消息地区发送内容的类型弹窗
 */
public class MessageAddressSelectedPopupWindow extends PopupWindow{

    private View mView;
    private TextView send_all_tv;
    private TextView send_main_tv;
    private TextView send_single_people_tv;


    /**
     * The three items are wired before the view is set as content, so each is ready to report its
     * choice as soon as the popup shows.
     */
    public MessageAddressSelectedPopupWindow(Context mcontext){
        LayoutInflater inflater = (LayoutInflater)
                mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_message_address, null);
        send_all_tv = mView.findViewById(R.id.send_all_tv);
        send_main_tv = mView.findViewById(R.id.send_main_tv);
        send_single_people_tv = mView.findViewById(R.id.send_single_people_tv);

        // Each item posts its code before calling dismiss, so subscribers receive the choice even
        // though the window closes right after; the code is 0 here, then 1 and 2 for the next two
        // items.
        send_all_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageAddressSelectedPopEvent(0));
                dismiss();

            }
        });
        send_main_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageAddressSelectedPopEvent(1));
                dismiss();
            }
        });
        send_single_people_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageAddressSelectedPopEvent(2));
                dismiss();
            }
        });


        this.setContentView(this.mView);
        // Fixed size of 125 by 121 dp, converted to pixels through Util.dp2px.
        this.setWidth(Util.dp2px(mcontext,125));
        this.setHeight(Util.dp2px(mcontext,121));
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Touches that none of the three items handle reach this listener and close the popup
        // without posting an event.
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }


}
