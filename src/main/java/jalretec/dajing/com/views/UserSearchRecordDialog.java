/*
 * Shows a full-width dialog that holds a search-record list, placed just below a given anchor
 * view. onCreate binds showItemRc through ButterKnife and gives it a vertical layout manager.
 * show(View) first shows the dialog and then moves its window so its top sits under the anchor.
 */
package jalretec.dajing.com.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalretec.dajing.com.R;

/*
 * 搜索记录的dialog
 * */
public class UserSearchRecordDialog extends Dialog {
    @BindView(R.id.show_item_rc)
    RecyclerView showItemRc;
    private Context mContext;

    public UserSearchRecordDialog(Context context) {
        super(context, R.style.navi_search_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_point_record);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        showItemRc.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /*
     * 让Dialog显示在指定的位置
     * */
    public void show(View view) {
        // Showing first runs onCreate on the first call, so the window already holds the layout
        // and size set there before its attributes change.
        super.show();
        final Window window = getWindow();
        WindowManager wm = ((Activity) mContext).getWindowManager();
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Resources resources = Resources.getSystem();
        int statusbarId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusbarFloat = resources.getDimensionPixelSize(statusbarId);
        int[] location = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        lp.x = 0;
        //显示在view下方
        lp.y = location[1] + view.getHeight() + statusbarFloat + 90;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

}
