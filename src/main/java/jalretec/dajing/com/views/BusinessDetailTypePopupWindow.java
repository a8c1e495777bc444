/*
 * Shows a full-width dropdown that lists entries taken from a ShopDetailBean in a vertical
 * RecyclerView, beneath a title bar whose right icon closes it. Construction inflates the layout,
 * wires the close icon and the adapter and fixes the size. After that, setData hands the bean and
 * the current position to the adapter, and setTitle changes the left title text. The context must
 * be an Activity, because the constructor casts it to read the window's visible frame.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.BusinessDetail_Type_PopupWindow_Adapter;
import jalretec.dajing.com.bean.ShopDetailBean;
import jalretec.dajing.com.util.Util;

/**
 * 顶部标签选择的下拉框
 */
public class BusinessDetailTypePopupWindow extends PopupWindow{
    private View mView;
    private RecyclerView businessdetail_popupwindow_rc;
    private BusinessDetail_Type_PopupWindow_Adapter adapter;
    private SuperTextView closed_popupwindow;

    /**
     * The bean and the position go to the adapter unchecked, and the whole list is redrawn with
     * notifyDataSetChanged rather than with per-item updates.
     */
    public void setData(ShopDetailBean shopDetaislBean,int currentPosition){
        if(adapter != null){
            adapter.setData(shopDetaislBean,currentPosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null message keeps the current title.
     */
    public void setTitle(String msg){
        if(msg != null){
            closed_popupwindow.setLeftString(msg);
        }
    }

    public BusinessDetailTypePopupWindow(final Context context){
        mView = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_business_type_title_detail, null);
        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BusinessDetail_Type_PopupWindow_Adapter(context);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        this.setContentView(mView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);

        int topH = Util.dp2px(context,90);
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        // The popup fills the screen below topH and the status bar: with a screenH of 2340, a topH
        // of 270 and a frame.top of 84, it is 1986 px tall.
        this.setHeight(Util.screenH(context) - topH - statusBarHeight);

        // Focusable gives the popup key focus, so input goes to it while it is shown.
        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);

        this.setTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

    }

}
