/*
 * Full-screen popup that lists ScenicBean items in a RecyclerView under a title bar whose right
 * icon closes it. The constructor builds the view, adapter and list, so setData and setTitle can
 * be called any time after construction. The Context passed in must be an Activity, because its
 * window is read during construction.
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
import jalretec.dajing.com.adapter.GpsAddPoint_PopupWindow_Adapter;
import jalretec.dajing.com.bean.ScenicBean;

public class GpsAddPointPopupWindow extends PopupWindow {
    private View mView;
    private GpsAddPoint_PopupWindow_Adapter adapter;
    private SuperTextView closed_popupwindow;
    private RecyclerView businessdetail_popupwindow_rc;

    /**
     * Replaces the adapter's data and redraws every row; the adapter is always assigned in the
     * constructor, so the null check only matters if that changes.
     */
    public void setData(List<ScenicBean> dalist){
        if (adapter!=null){
            adapter.setData(dalist);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title){
        // A null title leaves the current left text of the title bar unchanged.
        if (title!=null){
            closed_popupwindow.setLeftString(title);
        }
    }
    public GpsAddPointPopupWindow(final Context Context) {
        LayoutInflater inflater = (LayoutInflater)
                Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_gps_add_point, null);
        closed_popupwindow=mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
        businessdetail_popupwindow_rc=mView.findViewById(R.id.businessdetail_popupwindow_rc);
        // A vertical LinearLayoutManager is set before the adapter so rows can be laid out as soon
        // as data arrives.
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(Context));
        adapter = new GpsAddPoint_PopupWindow_Adapter(Context);
        businessdetail_popupwindow_rc.setAdapter(adapter);

        //设置PopuWindow的View
        this.setContentView(mView);
        //设置PopuWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopuWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //! 获取屏幕大小
        Rect frame = new Rect();
        ((Activity)Context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        //设置PopuWindow弹出窗体可点击
        this.setFocusable(true);

        //获取背景
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        // Together with setFocusable(true), this lets a touch outside the popup dismiss it, though
        // at MATCH_PARENT size there is little area outside.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // This listener only receives touches that no child view handled, so taps on blank space
        // close the popup while handled touches on the list do not. Returning false leaves the
        // event unconsumed.
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
    }

}
