/*
 * Full-screen popup that lists CheckSensorBean items in a vertical RecyclerView, inflating the
 * same popupwindow_gps_add_point layout as the add-point popup. The constructor builds the view
 * tree and adapter once; setData swaps the adapter's list and setTitle writes the header's left
 * text. Tapping the header's right image or touching the root view dismisses it. The constructor
 * casts its context to Activity, so it must be built from an Activity.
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
import jalretec.dajing.com.adapter.WisdomCheck_PopupWindow_Adapter;
import jalretec.dajing.com.bean.CheckSensorBean;

public class WisdomCheckPopupWindow extends PopupWindow {
    private WisdomCheck_PopupWindow_Adapter adapter;
    private RecyclerView businessdetail_popupwindow_rc;
    private View mView;
    private SuperTextView closed_popupwindow;

    /**
     * The constructor sets adapter, so after construction the guard never skips;
     * notifyDataSetChanged rebinds every visible row rather than animating individual changes.
     */
    public void setData(List<CheckSensorBean> dalist) {
        if (adapter != null) {
            adapter.setData(dalist);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title) {
        // Null is ignored so the layout's default or previous title stays in place.
        if (title != null) {
            closed_popupwindow.setLeftString(title);
        }
    }

    public WisdomCheckPopupWindow(final Context mContext) {
        // Inflated without a parent; the MATCH_PARENT width and height set on the popup below
        // decide its size.
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_gps_add_point, null);
        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                WisdomCheckPopupWindow.this.dismiss();
            }
        });

        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WisdomCheck_PopupWindow_Adapter(mContext);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Rect frame = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // 设置弹出窗体可点击
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Focusable lets the popup take key events such as back; outside-touchable lets it receive
        // touches outside its window.
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        // 触摸时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WisdomCheckPopupWindow.this.dismiss();
                return false;
            }
        });
    }
}
