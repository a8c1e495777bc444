/*
 * Full-screen popup that lists WisdomProjectBean items in a vertical RecyclerView beneath a
 * SuperTextView header showing the title. The constructor inflates the layout once, wires the
 * header's right-hand image and any touch on the root view to dismiss, and installs the adapter;
 * setData and setTitle later push content into those same views. The context given to the
 * constructor must be an Activity, because it is cast to reach the window's visible frame. Showing
 * is left to the inherited PopupWindow methods.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.allen.library.SuperTextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomAddPoint_PopupWindow_Adapter;
import jalretec.dajing.com.bean.WisdomProjectBean;

public class WisdomAddPointPopupWindow extends PopupWindow {
    private WisdomAddPoint_PopupWindow_Adapter adapter;
    private RecyclerView businessdetail_popupwindow_rc;
    private View mView;
    private SuperTextView closed_popupwindow;

    /**
     * The constructor always assigns adapter, so after construction the list is always forwarded
     * and the whole RecyclerView rebinds.
     */
    public void setData(List<WisdomProjectBean> dalist) {
        if (adapter != null) {
            adapter.setData(dalist);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null title keeps the header's current left text instead of clearing it.
     */
    public void setTitle(String title) {
        if (title != null) {
            closed_popupwindow.setLeftString(title);
        }
    }

    public WisdomAddPointPopupWindow(final Context mContext) {
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_gps_add_point, null);

        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                WisdomAddPointPopupWindow.this.dismiss();
            }
        });

        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        // The default LinearLayoutManager orientation is vertical, so items stack top to bottom.
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WisdomAddPoint_PopupWindow_Adapter(mContext);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The Activity cast below throws ClassCastException for an application or service context.
        Rect frame = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // 设置弹出窗体可点击
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        // 触摸时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch reaching the root view closes the popup; returning false leaves the
                // event unconsumed.
                WisdomAddPointPopupWindow.this.dismiss();
                return false;
            }
        });
    }
}
