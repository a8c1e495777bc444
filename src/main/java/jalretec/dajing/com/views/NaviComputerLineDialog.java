/*
 * A dialog with four toggles for route preferences. The caller passes a list of NaviSetBean flags
 * in the same order as the four text views. onCreate paints each view from its flag, and each
 * click toggles a flag and its look through selected. dismiss saves the list to preferences under
 * "NaviSet" and then calls the dismiss listener. A click on index 1 or 2 clears index 3, and a
 * click on index 3 clears indexes 1 and 2.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DialogDismissListener;
import jalretec.dajing.com.bean.NaviSetBean;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.util.Util;

public class NaviComputerLineDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.no_congestion_tv)
    TextView noCongestionTv;
    @BindView(R.id.no_pay_tv)
    TextView noPayTv;
    @BindView(R.id.no_high_speed)
    TextView noHighSpeed;
    @BindView(R.id.selected_high_speed)
    TextView selectedHighSpeed;
    /**
     * Index order here (0 no_congestion_tv to 3 selected_high_speed) must match normal_image,
     * sel_image and tvSelectedList.
     */
    private List<TextView> textViewList = new ArrayList<TextView>();
    /**
     * The constructor stores the caller's list object, so flag changes made by clicks are made on
     * that same list.
     */
    private List<NaviSetBean> tvSelectedList;
    /**
     * Unselected icons, in the same four-slot order as textViewList; sel_image holds the selected
     * ones.
     */
    private int[] normal_image = new int[]{R.mipmap.icon_nodou, R.mipmap.icon_nopay, R.mipmap.icon_nogaosu, R.mipmap.icon_gaosu};
    private int[] sel_image = new int[]{R.mipmap.icon_nodou_sel, R.mipmap.icon_nopay_sel, R.mipmap.icon_nogaosu_sel, R.mipmap.icon_gaosu_sel};
    /**
     * Must be set before the dialog is dismissed, because dismiss calls it without a null check.
     */
    private DialogDismissListener dialogDismissListener;

    public NaviComputerLineDialog(Context context, List<NaviSetBean> tvSelectedList) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.tvSelectedList = tvSelectedList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navi_computer_line);
        setCanceledOnTouchOutside(true);
        // Binding must come before the views are added to textViewList, otherwise the list would
        // hold nulls.
        ButterKnife.bind(this);
        textViewList.add(noCongestionTv);
        textViewList.add(noPayTv);
        textViewList.add(noHighSpeed);
        textViewList.add(selectedHighSpeed);

        // An empty list skips painting and leaves the layout's defaults. A non-empty list needs at
        // least four entries, because the loop reads one entry per text view.
        if (tvSelectedList.size() > 0) {
            for (int i = 0; i < textViewList.size(); i++) {
                NaviSetBean naviSetBean = tvSelectedList.get(i);
                if (naviSetBean.isSelected == true) {
                    //如果判断为选中UI变蓝
                    textViewList.get(i).setTextColor(mContext.getResources().getColor(R.color.mainBackground));
                    Drawable drawable1 = mContext.getResources().getDrawable(sel_image[i]);
                    textViewList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    textViewList.get(i).setCompoundDrawablePadding(Util.dp2px(mContext, 5));
                } else {
                    // Only the text colour changes here; the icon stays as set in the layout.
                    textViewList.get(i).setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The context must be an Activity, or this cast throws. Example: a screen 1080 px wide
        // gives a dialog 1026 px wide.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95);
        // Shifts the window 120 dp along y and dims what lies behind it to 30%.
        p.y = Util.dp2px(mContext, 120);
        p.dimAmount = 0.3f;
        getWindow().setAttributes(p);     //设置生效
    }

    //dialog消除之后存储数据
    @Override
    public void dismiss() {
        // Runs on every dismissal, including a touch outside, which cancels the dialog and so also
        // ends here. The list is therefore saved and the listener called whatever way the dialog
        // closes.
        super.dismiss();
        //将用户选择之后的列表存储
        PrefUtils.putList(mContext, "NaviSet", tvSelectedList);
        //更改地图上的路线
        dialogDismissListener.dialogDismissListener();
    }

    /**
     * Maps each view id to its index (0 to 3) in the parallel lists.
     */
    @OnClick({R.id.no_congestion_tv, R.id.no_pay_tv, R.id.no_high_speed, R.id.selected_high_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_congestion_tv:
                selected(0);
                break;
            case R.id.no_pay_tv:
                selected(1);

                break;
            case R.id.no_high_speed:
                selected(2);

                break;
            case R.id.selected_high_speed:
                selected(3);

                break;
        }
    }

    /**
     * Only the pass where a equals i does anything, so this toggles index i once and then applies
     * the exclusion rules. Example: with index 3 selected, tapping index 1 selects 1 and then
     * clears 3.
     */
    private void selected(int i) {
        for (int a = 0; a < textViewList.size(); a++) {
            //遍历TV为的便是使得用户点击后更改UI,所有操作都会在dismis里面执行
            if (a == i) {
                //点击项为选中状态则取消,否则选中
                if (tvSelectedList.get(a).isSelected == true) {
                    //右侧取消
                    tvSelectedList.get(a).setSelected(false);
                    //如果判断为现在处于选中状态 UI变黑 icon变灰
                    textViewList.get(a).setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                    Drawable drawable1 = mContext.getResources().getDrawable(normal_image[a]);
                    textViewList.get(a).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    textViewList.get(a).setCompoundDrawablePadding(Util.dp2px(mContext, 5));
                } else {
                    //右侧设置选中
                    tvSelectedList.get(a).setSelected(true);
                    //如果判断为现在处于未选中状态 UI变蓝 icon变亮
                    textViewList.get(a).setTextColor(mContext.getResources().getColor(R.color.mainBackground));
                    Drawable drawable1 = mContext.getResources().getDrawable(sel_image[a]);
                    textViewList.get(a).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                    textViewList.get(a).setCompoundDrawablePadding(Util.dp2px(mContext, 5));
                }
                //点击避开收费或不走高速时,取消高速优先
                if (i == 2 || i == 1) {
                    // This runs whether the click turned 1 or 2 on or off. Index 3 is cleared only
                    // if it is currently selected.
                    if (tvSelectedList.get(3).isSelected == true) {
                        //右侧取消
                        tvSelectedList.get(3).setSelected(false);
                        //UI变黑 icon变灰
                        textViewList.get(3).setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                        Drawable drawable1 = mContext.getResources().getDrawable(normal_image[3]);
                        textViewList.get(3).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                        textViewList.get(3).setCompoundDrawablePadding(Util.dp2px(mContext, 5));
                    }
                }
                // This also runs when the tap turns index 3 off; indexes 1 and 2 are cleared only
                // where they are selected.
                if (i == 3) {
                    //当用户选择高速优先时,取消避开收费和不走高速
                    if (tvSelectedList.get(1).isSelected == true) {
                        //右侧取消
                        tvSelectedList.get(1).setSelected(false);
                        //UI变黑 icon变灰
                        textViewList.get(1).setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                        Drawable drawable1 = mContext.getResources().getDrawable(normal_image[1]);
                        textViewList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                        textViewList.get(1).setCompoundDrawablePadding(Util.dp2px(mContext, 5));
                    }
                    if (tvSelectedList.get(2).isSelected == true) {
                        //右侧取消
                        tvSelectedList.get(2).setSelected(false);
                        //UI变黑 icon变灰
                        textViewList.get(2).setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                        Drawable drawable1 = mContext.getResources().getDrawable(normal_image[2]);
                        textViewList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
                        textViewList.get(2).setCompoundDrawablePadding(Util.dp2px(mContext, 5));
                    }
                }
            }
        }
    }

    /**
     * Sets the callback that dismiss runs after it saves the list.
     */
    public void setMissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }
}
