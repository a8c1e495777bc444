/*
 * Full-screen popup built on the popupwindow_gps_add_point layout, with a
 * Wisdom_Scensor_PopupWindow_Adapter behind its vertical RecyclerView and a SuperTextView header
 * for the title. The constructor does all the wiring: the header's right image and any touch on
 * the root view call dismiss, and the popup is made focusable and touchable. setTitle writes the
 * header's left text and skips null. The context must be an Activity because the constructor casts
 * it to read the window's visible frame.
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
import jalretec.dajing.com.adapter.Wisdom_Scensor_PopupWindow_Adapter;
import jalretec.dajing.com.bean.WisdomProjectBean;

public class Wisdom_Scensor_Selcted_Direction_PopupWindow extends PopupWindow {

    private Wisdom_Scensor_PopupWindow_Adapter adapter;
    private RecyclerView businessdetail_popupwindow_rc;
    private View mView;
    private SuperTextView closed_popupwindow;

    public void setData(List<WisdomProjectBean> dalist) {
    }

    public void setTitle(String title) {
        if (title != null) {
            closed_popupwindow.setLeftString(title);
        }
    }

    public Wisdom_Scensor_Selcted_Direction_PopupWindow(final Context mContext) {
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_gps_add_point, null);
        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Resolves to this popup's dismiss, since the anonymous listener declares none.
                dismiss();
            }
        });

        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Wisdom_Scensor_PopupWindow_Adapter(mContext);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        /* 设置弹出窗体的View*/
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-Activity context makes the cast below throw ClassCastException.
        Rect frame = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // 设置弹出窗体可点击
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // Focusable lets the popup take key events such as back; outside-touchable lets it receive
        // touches beyond its window.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // 触摸时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on the first touch event the root view gets; returning false leaves
                // that event unconsumed.
                dismiss();
                return false;
            }
        });
    }

}
