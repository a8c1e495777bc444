/*
 * Bottom-anchored, full-width picker that lists strings and reports which row the user chose.
 * onCreate builds the list and adapter, registers the dialog as the row click listener, and wires
 * the bar's two ends: the left end just closes, the right end posts a MazeGradleClickEvent
 * carrying the last tapped position on EventBus and then closes. Subscribers elsewhere receive the
 * choice; the dialog itself keeps it only in clickPosition.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allen.library.SuperTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.MazeGradleSelectedDialogAdapter;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.MazeGradleClickEvent;

public class Maze_Gradle_Selected_Dialog extends Dialog implements MallRecyclerViewClickListener {

    private Context mContent;
    private RecyclerView gradle_rc;
    private SuperTextView selected_enter_stv;
    private MazeGradleSelectedDialogAdapter adapter;

    /**
     * Last tapped row index; starts at 0 and is never reset, so confirming without a tap reports 0
     * or the previous choice.
     */
    private int clickPosition;


    public Maze_Gradle_Selected_Dialog(Context context) {
        super(context, R.style.MallPayDialog);
        this.mContent = context;
    }

    public Maze_Gradle_Selected_Dialog(Context context, int themeResId) {

        super(context, themeResId);
        this.mContent = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maze_gradle_selected);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps do not close it; the bar's buttons or the back key do.
        setCanceledOnTouchOutside(false);
        initView();
        initSet();
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        // The window spans the display width and sits on the bottom edge with no vertical offset;
        // these attributes are applied before super.show displays it.
        lp.width = d.getWidth();
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
        super.show();
    }


    private void initSet() {
        gradle_rc.setLayoutManager(new LinearLayoutManager(mContent));
        gradle_rc.setAdapter(adapter);
        adapter.setItemClickListener(this);
        selected_enter_stv.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                dismiss();
            }
        });
        selected_enter_stv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                //回传点击位置
                EventBus.getDefault().post(new MazeGradleClickEvent(clickPosition));
                dismiss();
            }
        });
    }


    private void initView() {
        gradle_rc = (RecyclerView) findViewById(R.id.gradle_rc);
        selected_enter_stv = (SuperTextView) findViewById(R.id.selected_enter_stv);
        adapter = new MazeGradleSelectedDialogAdapter(mContent);
    }

    /**
     * Only valid after the first show, since the adapter is created in onCreate.
     */
    public void setData(List<String> s) {
        adapter.setData(s);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only records the selection; nothing is sent until the right-hand button is pressed.
        clickPosition = position;
    }
}
