/*
 * A full-screen popup with a title bar above a vertical list of MarkPointBean items, shown through
 * SelectedSpot_PopupWindow_Adapter. The right image of the title bar closes it, as does a touch on
 * the root view. setTitle and setData update the title and the rows after construction.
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
import jalretec.dajing.com.adapter.SelectedSpot_PopupWindow_Adapter;
import jalretec.dajing.com.bean.MarkPointBean;

/**
 * 添加打点的点
 */

public class SelectedSpotPopupWindow extends PopupWindow {


    private View mView;
    private RecyclerView businessdetail_popupwindow_rc;
    private SelectedSpot_PopupWindow_Adapter adapter;
    /**
     * Title bar: its left text carries the title and its right image acts as the close button.
     */
    private SuperTextView closed_popupwindow;


    public void setData(List<MarkPointBean> dalist ){

        // An empty list is ignored, so the rows already shown stay; the list itself must not be
        // null.
        if (dalist.size()>0){
            if (adapter!=null){
                adapter.setData(dalist);
                // Redraws every row after the adapter's data is replaced.
                adapter.notifyDataSetChanged();
            }

        }
    }
    public void setTitle(String title ){

        // A null title keeps the current text; any other string, including an empty one, replaces
        // it.
        if (title!=null){
                closed_popupwindow.setLeftString(title);

        }
    }

    /**
     * context must be an Activity, because its window is read below.
     */
    public SelectedSpotPopupWindow(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_gps_add_point, null);

        closed_popupwindow = (SuperTextView)mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
        businessdetail_popupwindow_rc = (RecyclerView)mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectedSpot_PopupWindow_Adapter(context);
        businessdetail_popupwindow_rc.setAdapter(adapter);

        //设置PopupWindow界面
        setContentView(mView);
        //设置PopupWindow宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Reads the visible area of the activity's window; frame.top is where that area starts
        // below the status bar.
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        //设置PopupWindow可获取焦点
        setFocusable(true);
        //背景颜色（未设置到PopupWindow上）
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        //设置点击弹窗外隐藏自身
        setOutsideTouchable(true);
        setTouchable(true);

        // Touches landing on the root view itself close the popup; returning false leaves the
        // event unconsumed.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });

    }

}
