/*
 * A full-width popup listing quick-reply strings through MessageAddressFastReply_PW_Adapter,
 * reusing the suggest_message_at_people layout. Its height is the screen height minus the status
 * bar and a fixed 103 dp. setData fills the list, and a touch on the root view closes the popup.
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
import android.widget.PopupWindow;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MessageAddressFastReply_PW_Adapter;
import jalretec.dajing.com.util.Util;

/**
 * 快速回复
 */
public class SuggestMessageFastReply_PW extends PopupWindow {

    private View mView;
    private RecyclerView rc;
    private MessageAddressFastReply_PW_Adapter adapter;



    public SuggestMessageFastReply_PW(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Shares its layout with the @-people popup, so the RecyclerView id rc is found here too.
        mView = inflater.inflate(R.layout.suggest_message_at_people, null);

        rc = (RecyclerView)mView.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAddressFastReply_PW_Adapter(context);
        rc.setAdapter(adapter);


        //设置PopupWindow界面
        setContentView(mView);
        //设置PopupWindow宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 126 - 23 = 103 dp, the same offset as the @-people popup, so both popups end up the same
        // height.
        int dp2px = Util.dp2px(context, 126-23);

        //获取状态栏的高度
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The cast needs an Activity context; frame.top is where the window's visible area starts,
        // and it is subtracted from the height as well.
        int statusBarHeight = frame.top;

        //设置PopupWindow高度
        setHeight(Util.screenH(context)-dp2px-statusBarHeight
        );



        //设置PopupWindow可获取焦点
        setFocusable(true);
        //背景颜色（未设置到PopupWindow上）
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        //设置点击弹窗外隐藏自身
        setOutsideTouchable(true);
        setTouchable(true);

        // Touches landing on the root view rather than on a row close the popup; returning false
        // leaves the event unconsumed.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });
    }

    /**
     * Hands the strings to the adapter, which was created in the constructor.
     */
    public void setData(List<String> peopleList) {
        adapter.setData(peopleList);
    }
}
