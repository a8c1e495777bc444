/*
 * Full-screen popup listing WisdomDirectionBean rows with the same adapter and layout as the
 * single-direction popup, but every close is announced on the default EventBus. dismiss is
 * overridden to post a DialogDismissEvent after closing, and the header's right image, its centre
 * text and any touch on the root view all call that override. The constructor inflates the layout
 * and attaches the adapter once; setData and setTitle then refill those views. The context must be
 * an Activity because the constructor casts it.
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

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomSelectedDirection_PopupWindow_Adapter;
import jalretec.dajing.com.bean.DialogDismissEvent;
import jalretec.dajing.com.bean.WisdomDirectionBean;

public class WisdomSelectedMoreDirectionPopupWindow extends PopupWindow {

    private WisdomSelectedDirection_PopupWindow_Adapter adapter;
    private RecyclerView businessdetail_popupwindow_rc;
    private View mView;
    private SuperTextView closed_popupwindow;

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

    /**
     * Posts after super.dismiss(), so subscribers run once the window is gone; nothing here checks
     * isShowing(), so a dismiss on an already closed popup still posts an event.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    /**
     * The listeners below call dismiss() unqualified, which binds to the override above and
     * therefore also posts the event.
     */
    public WisdomSelectedMoreDirectionPopupWindow(final Context mContext) {
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_gps_add_point, null);
        closed_popupwindow = mView.findViewById(R.id.closed_popupwindow);
        closed_popupwindow.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                dismiss();
            }
        });
        // The centre text is a second close target on top of the right-hand image.
        closed_popupwindow.setCenterTvClickListener(new SuperTextView.OnCenterTvClickListener() {
            @Override
            public void onClickListener() {
                dismiss();
            }
        });
        businessdetail_popupwindow_rc = mView.findViewById(R.id.businessdetail_popupwindow_rc);
        businessdetail_popupwindow_rc.setLayoutManager(new LinearLayoutManager(mContext));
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
                // Runs the overriding dismiss, so touching the root view posts a
                // DialogDismissEvent too.
                dismiss();
                return false;
            }
        });
    }
}
