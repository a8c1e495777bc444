/*
 * Dialog showing a five-column grid of items from AllAreaTourimeAdapter. Tapping any item, tapping
 * the close text or touching outside the dialog dismisses it. onCreate inflates the layout, binds
 * the views and then wires the grid and the close text. show casts the context to Activity, sets
 * the window to 95% of the screen width and moves it down by a vertical offset.
 */
package jalretec.dajing.com.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AllAreaTourimeAdapter;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.Util;

public class AllAreaTourismDialog extends Dialog {
    private Context mContext;

    @BindView(R.id.show_item_rc)
    RecyclerView showItemRc;
    @BindView(R.id.close_dialog)
    TextView closeDialog;
    @BindView(R.id.tmp_ll)
    LinearLayout tmp_ll;


    public AllAreaTourismDialog(Context context) {
        super(context, R.style.navi_search_dialog);
        mContext = context;
    }

    String[] nameList = new String[]{"服务站", "停车场", "景区", "美食", "超市", "加油站", "酒店", "银行", "医院", "厕所"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_allarea_tourism);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView so the ids resolve; initView relies on the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initView() {

        AllAreaTourimeAdapter allAreaTourimeAdapter = new AllAreaTourimeAdapter(mContext);
        // Five cells per row, so each further group of five items starts a new row.
        showItemRc.setLayoutManager(new GridLayoutManager(mContext, 5));
        showItemRc.setAdapter(allAreaTourimeAdapter);

        // Item taps only dismiss the dialog; the clicked position is not used here.
        allAreaTourimeAdapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                dismiss();
            }
        });

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    public void show() {
        super.show();
        // Requires an Activity context; any other context throws ClassCastException.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.95) = 1026 pixels.
        p.width = (int) (d.getWidth() * 0.95);    //宽度设置为屏幕宽度的0.95

        // p.y offsets the window vertically from the position set by its gravity. The value is 50
        // passed through Util.dp2px with the context.
        p.y = Util.dp2px(mContext, 50);
        getWindow().setAttributes(p);     //设置生效

    }
}
