/*
 * A fixed-size popup, 180 by 340 dp, listing PatrolProjectGradeBean items in a vertical
 * RecyclerView through SelectedGradeProjectPopAdapter. Tapping a row passes its adapter position,
 * with an empty code string, to the PopClickListener and closes the popup. setData supplies the
 * rows.
 */
package jalretec.dajing.com.views;

import android.content.Context;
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
import jalretec.dajing.com.adapter.SelectedGradeProjectPopAdapter;
import jalretec.dajing.com.bean.PatrolProjectGradeBean;
import jalretec.dajing.com.bean.PopClickListener;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.Util;

public class SelectedGradeProjectPopupWindow extends PopupWindow {

    private View mView;
    private PopClickListener popClickListener;

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }
    private RecyclerView recycler_view;
    /**
     * Created once in the constructor and shared by the click wiring and setData.
     */
    private final SelectedGradeProjectPopAdapter selectedGradeProjectPopAdapter;

    public SelectedGradeProjectPopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_selected_grade_project, null);

        recycler_view = (RecyclerView) mView.findViewById(R.id.recycler_view);
        selectedGradeProjectPopAdapter = new SelectedGradeProjectPopAdapter(context);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setAdapter(selectedGradeProjectPopAdapter);
        selectedGradeProjectPopAdapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // position is the row's index in the list last given to setData. The listener must
                // already be set.
                popClickListener.popClick(position,"");
                dismiss();
            }
        });

        //设置PopupWindow界面
        setContentView(mView);
        //设置PopupWindow宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the MATCH_PARENT width above. Together with the fixed height below, the popup's
        // size does not depend on the list length, so longer lists scroll inside it.
        int popupWidth = Util.dp2px(context, 180);
        setWidth(popupWidth);
        //设置PopupWindow高度
        int popupHeight = Util.dp2px(context, 340);
        setHeight(popupHeight);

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
     * Passes the list straight to the adapter; how an empty list is shown is up to the adapter.
     */
    public void setData(List<PatrolProjectGradeBean> secondDataList) {
        if (selectedGradeProjectPopAdapter!=null){
            selectedGradeProjectPopAdapter.setData(secondDataList);
        }
    }
}
