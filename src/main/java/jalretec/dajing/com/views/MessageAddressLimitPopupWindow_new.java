/*
 * Shows a full-width, half-screen-high popup with an entry animation that lists LimitBean rows
 * through MessageAddressLimitDialogAdapter, and dims the host Activity while it is open.
 * showAtLocation sets the Activity window alpha to 0.5 after showing, and dismiss restores it to 1
 * after closing. For this reason the context kept in mcontext must be an Activity. A touch on the
 * content view or outside the popup closes it through dismiss.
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
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageAddressLimitDialogAdapter;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.util.Util;

public class MessageAddressLimitPopupWindow_new extends PopupWindow {

    /**
     * Host context, kept so backgroundAlpha can reach the Activity window after construction.
     */
    Context mcontext;
    private final MessageAddressLimitDialogAdapter messageAddressLimitDialogAdapter;
    private View mView;
    private AddressLimitRecyclerView rc;

    public MessageAddressLimitPopupWindow_new(final Context mcontext) {

        this.mcontext = mcontext;
        LayoutInflater inflater = (LayoutInflater)
                mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.dialog_message_address_limit_new, null);
        rc = mView.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(mcontext));
        messageAddressLimitDialogAdapter = new MessageAddressLimitDialogAdapter(mcontext);
        rc.setAdapter(messageAddressLimitDialogAdapter);
        this.setContentView(this.mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int actionTitleBarHeight = Util.dp2px(mcontext, 81);

        // 获取状态栏高度
        Rect frame = new Rect();
        ((Activity) mcontext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        // Integer division halves the screen height, so with Util.screenH giving 1921 the height
        // is 960.
        int needHeight = Util.screenH(mcontext) / 2;
        this.setHeight(needHeight);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Touching the content closes the popup through the overridden dismiss, so the Activity is
        // undimmed as well.
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                Log.e("Dialog", "dismiss");
                return false;
            }
        });
    }

    public void setData(List<LimitBean> limitBeans, int type) {
        messageAddressLimitDialogAdapter.setData(limitBeans, type);
    }

    @Override
    public void dismiss() {
        // Closing first and then resetting alpha to 1 undims the Activity, however the popup was
        // closed, because outside touches and the touch listener both end up here.
        super.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        // A null context skips the change instead of failing; lp.alpha applies to the whole
        // Activity window, from 0.0 (transparent) to 1.0 (opaque).
        if (mcontext != null) {
            WindowManager.LayoutParams lp = ((Activity) mcontext).getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha; // 0.0-1.0
            ((Activity) mcontext).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show path dims the Activity; a drop-down show leaves alpha unchanged, while
        // dismiss still sets it to 1.
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5f);
    }
}
