/*
 * Shows a full-width popup that lists strings in a vertical RecyclerView under a title bar whose
 * right icon closes it. The constructor builds and sizes everything, so setData and setTitle only
 * update the adapter and the title text. The context passed in must be an Activity, because its
 * window is read to size the popup.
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

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.BusinessDetail_PopupWindow_Adapter;
import jalretec.dajing.com.util.Util;

/**
 * 商家招聘详情 ，查巡更多标签控件
 */
public class BusinessDetailAcPopupWindow extends PopupWindow{

    private View mView;
    private RecyclerView businessdetail_popupwindow_rc;
    private BusinessDetail_PopupWindow_Adapter adapter;
    private SuperTextView closed_popupwindow;

    /**
     * An empty list is ignored, leaving the rows already shown in place; dalist must not be null,
     * since size() is called on it first. The constructor always sets the adapter and nothing
     * reassigns it, so the null check never skips a non-empty update.
     */
    public void setData(List<String> dalist){
        if(dalist.size()>0){
            if(adapter != null){
                adapter.setData(dalist);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setTitle(String msg){
        if(msg != null){
            closed_popupwindow.setLeftString(msg);
        }
    }

    public BusinessDetailAcPopupWindow(final Context context){
        mView = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popupwindow_business_detail, null);
        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BusinessDetail_PopupWindow_Adapter(context);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        this.setContentView(mView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);

        // The height is the Util.screenH value minus topH minus the top inset of the visible
        // frame; for example 1920 − 270 − 72 gives 1578 px.
        int topH = Util.dp2px(context,90);
        Rect frame = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        this.setHeight(Util.screenH(context) - topH - statusBarHeight);

        this.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setOutsideTouchable(true);

        this.setTouchable(true);
        // Touches that no child consumes reach this listener and close the popup; returning false
        // leaves the event unconsumed.
        mView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

    }

}
