/*
 * A small popup with four text choices. Tapping a choice reports its index and a code string to
 * the PopClickListener, then closes the popup. The constructor inflates the layout, wires up the
 * taps, and sizes the window to 120 dp wide and as tall as its content. setMode(2) hides the first
 * choice.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.PopClickListener;
import jalretec.dajing.com.util.Util;

public class SelectedGradePopupWindow extends PopupWindow {

    private View mView;
    /**
     * Must be set before any choice is tapped, since the handlers call it directly.
     */
    private PopClickListener popClickListener;

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public SelectedGradePopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_selected_grade, null);

        tv_1 = (TextView) mView.findViewById(R.id.tv_1);
        tv_2 = (TextView) mView.findViewById(R.id.tv_2);
        tv_3 = (TextView) mView.findViewById(R.id.tv_3);
        tv_4 = (TextView) mView.findViewById(R.id.tv_4);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first choice sends an empty code. The others send their index as text: index
                // 1 sends "1", 2 sends "2", 3 sends "3".
                popClickListener.popClick(0,"");
                dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popClickListener.popClick(1,"1");
                dismiss();
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popClickListener.popClick(2,"2");
                dismiss();
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popClickListener.popClick(3,"3");
                dismiss();
            }
        });
        //设置PopupWindow界面
        setContentView(mView);
        //设置PopupWindow宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // This width replaces the MATCH_PARENT set just above, so the popup is a fixed 120 dp wide
        // whatever its content.
        int dp2px = Util.dp2px(context, 120);
        setWidth(dp2px);
        //设置PopupWindow高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow可获取焦点
        setFocusable(true);
        //背景颜色（未设置到PopupWindow上）
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        //设置点击弹窗外隐藏自身
        setOutsideTouchable(true);
        setTouchable(true);

        // Only touches that land on the root view, not on a clickable choice, reach this handler.
        // Returning false leaves the event to any other handlers.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return false;
            }
        });

    }


    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;


    /**
     * Only mode 2 changes anything: it hides the first choice. Other values leave all four choices
     * visible, and nothing in this class shows the first choice again.
     */
    public void setMode(int mode) {
        if (mode==2){
            if (tv_1!=null){
                tv_1.setVisibility(View.GONE);
            }
        }
    }
}
