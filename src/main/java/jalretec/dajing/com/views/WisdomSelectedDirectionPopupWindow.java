/*
 * Full-screen popup that lists WisdomDirectionBean items in a vertical RecyclerView under a titled
 * SuperTextView header, reusing the popupwindow_gps_add_point layout. Everything is wired once in
 * the constructor: the header's right image and any touch on the root view close the popup, and
 * the adapter is attached so setData can later replace its rows. setTitle changes only the
 * header's left text and ignores null. The context must be an Activity because the constructor
 * casts it.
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
import jalretec.dajing.com.adapter.WisdomSelectedDirection_PopupWindow_Adapter;
import jalretec.dajing.com.bean.WisdomDirectionBean;

public class WisdomSelectedDirectionPopupWindow extends PopupWindow {
    private WisdomSelectedDirection_PopupWindow_Adapter adapter;
    private RecyclerView businessdetail_popupwindow_rc;
    private View mView;
    private SuperTextView closed_popupwindow;

    /**
     * Hands the list to the adapter, then calls a full notifyDataSetChanged so every row rebinds.
     */
    public void setData(List<WisdomDirectionBean> dalist) {
        if (adapter != null) {
            adapter.setData(dalist);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            closed_popupwindow.setLeftString(title);
        }
    }

    public WisdomSelectedDirectionPopupWindow(final Context mContext) {
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_gps_add_point, null);
        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Unqualified dismiss() resolves to the enclosing PopupWindow, since the anonymous
                // listener declares no such method.
                dismiss();
            }
        });
        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(mContext));
        // One adapter per popup, kept in a field so setData can reach it after construction.
        adapter = new WisdomSelectedDirection_PopupWindow_Adapter(mContext);
        businessdetail_popupwindow_rc.setAdapter(adapter);
        /* 设置弹出窗体的View*/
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
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // 触摸时关闭弹窗
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed after the popup has already been
                // dismissed.
                dismiss();
                return false;
            }
        });
    }
}
